package app.account.action

import app.login.AuthMethod

/** Opens the sheet that adds [type] as a login method (ProfileState.addAuthMethodType); null closes it. */
data class SetAddAuthMethodSheetVisibility(val type: AuthMethod?) : Action
