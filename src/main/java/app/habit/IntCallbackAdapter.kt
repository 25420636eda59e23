/*
 * Turns an Action into an Int callback. Type 0 forwards the code to the SaveProfile errorAction
 * and any other type to the ContactDeveloper errorAction; the cast fails if the listener's class
 * does not match.
 */
package app.habit

import app.account.action.Action
import app.account.action.ContactDeveloper
import app.account.action.SaveProfile

/** Adapter for Int callbacks */
class IntCallbackAdapter(
    private val listener: Action,
    private val type: Int
) : (Int) -> Unit {
    override fun invoke(error: Int) {
        when (type) {
            0 -> (listener as SaveProfile).errorAction.invoke(error)
            else -> (listener as ContactDeveloper).errorAction.invoke(error)
        }
    }
}
