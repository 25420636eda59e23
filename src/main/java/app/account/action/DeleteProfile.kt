/*
 * Requests profile deletion, carrying a success callback and a String-taking error callback.
 */
package app.account.action

data class DeleteProfile(
    val successAction: () -> Unit,
    val errorAction: (String) -> Unit,
) : Action
