/*
 * Bundles a callback and an event sink into one no-argument action whose order depends on
 * proto_id. With 0 it refreshes and then calls the callback; with 1 it calls and then clears habit
 * state; with 2 it sends a copy event holding the callback; any other value dismisses and then
 * calls.
 */
package app.ui.animated

import app.habit2.CopyHabit
import app.habit.action.ClearHabitState
import app.main.state.MainEventDismiss
import app.main.state.MainEventRefresh

/**
 * Follow-up action whose behaviour is chosen by [proto_id].
 */
class DeferredAction(

     val onEvent: (Any) -> Unit,

    val handleAction: () -> Unit,

     val proto_id: Int
) : () -> Unit {

    /**
     * This constructor takes the arguments in the opposite order and fixes proto_id at 1.
     */
    constructor(handleAction: () -> Unit, onEvent: (Any) -> Unit) : this(onEvent, handleAction, 1)

    override fun invoke() {
        when (proto_id) {
            0 -> {
                onEvent(MainEventRefresh())
                handleAction()
            }
            1 -> {
                handleAction()
                onEvent(ClearHabitState)
            }
            2 -> onEvent(CopyHabit(handleAction))
            else -> {
                onEvent(MainEventDismiss)
                handleAction()
            }
        }
    }

}
