/*
 * Turns a state holder and an event sink into a no-argument callback whose effect depends on kind.
 * Kind 0 forwards the state's Boolean. Kind 1 sets the state to true, then sends the store action
 * and the update-sheet action in that order. Kind 2 and every other kind clear a text state and
 * report the cleared feedback text or email, with text flagged as an error and email not.
 */
package app.schedule2

import androidx.compose.runtime.MutableState
import app.habit2.GoToApplicationStoreAction
import app.habit2.SetReadyUpdateSheetVisibilityAction
import app.account.action.FeedbackEmailChanged
import app.account.action.FeedbackEmailError
import app.account.action.FeedbackTextChanged
import app.account.action.FeedbackTextError

class StateActionDispatcher(
    private val kind: Int,
    private val state: MutableState<Any>,
    private val onEvent: (Any) -> Unit,
) : () -> Unit {
    /**
     * Defaults kind to 1.
     */
    constructor(state: MutableState<Any>, onEvent: (Any) -> Unit) : this(1, state, onEvent)
    constructor(onEvent: (Any) -> Unit, state: MutableState<Any>, kind: Int) : this(kind, state, onEvent)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the state holds a Boolean.
                onEvent(state.value as Boolean)
            }
            1 -> {
                state.value = true
                onEvent(GoToApplicationStoreAction.INSTANCE)
                onEvent(SetReadyUpdateSheetVisibilityAction())
            }
            2 -> {
                state.value = ""
                onEvent(FeedbackTextChanged(""))
                onEvent(FeedbackTextError(true))
            }
            else -> {
                state.value = ""
                onEvent(FeedbackEmailChanged(""))
                onEvent(FeedbackEmailError(false))
            }
        }
    }
}
