package loading

import androidx.compose.runtime.MutableState
import app.account.action.DeleteProfile

/**
 * The delete sheet's button (app.habit.db.SheetContentLambda): [loading] shows the spinner while the
 * profile is deleted (AccountViewModel's DeleteProfile), and is cleared by either outcome.
 */
class LoadingCallback(private val loading: MutableState<Boolean>, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        loading.value = true
        onAction(DeleteProfile({ loading.value = false }, { loading.value = false }))
    }
}
