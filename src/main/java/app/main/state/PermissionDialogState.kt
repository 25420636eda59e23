package app.main.state

/** A queued permission request dialog; permission is the Android permission name. */
data class PermissionDialogState(val permission: String)
