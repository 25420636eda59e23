/*
 * Asks for a profile save with an optional image URI; both callbacks default to doing nothing.
 */
package app.account.action

data class SaveProfile(
    val imageUri: String?,
    val successAction: () -> Unit = {},
    val errorAction: (Int) -> Unit = {}
): Action
