/*
 * Marks owner state as saving, runs the repository call with the DeleteProfile action's callbacks,
 * then clears saving and hides the delete-account alert.
 */
package app.habit

import app.account.action.Action
import app.account.action.DeleteProfile
import kotlinx.coroutines.flow.update

internal class ProfileRequestRunner(
    private val owner: AccountViewModel,
    private val action: Action
) {
    suspend fun run() {
        owner.mutableState.update { state ->
            state.copy(
                isSaving = true
            )
        }

        val repo = owner.repository
        val userId = owner.uiState.value.userId
        repo.fetchProfile(
            (action as DeleteProfile).successAction,
            { code -> action.errorAction(code.toString()) }
        )

        owner.mutableState.update { state ->
            state.copy(
                isSaving = false,
                isDeleteAccountAlertVisible = false
            )
        }
    }
}
