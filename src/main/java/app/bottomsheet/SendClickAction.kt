package app.bottomsheet

import app.account.action.ContactDeveloper
import app.habit.HabitActionHandler

import app.account.action.ProfileState

import U.Y_2

class SendClickAction(
    private val onAction: (Any?) -> Unit,
    private val sending: Y_2,
    private val focusManager: l0.i,
    private val contact: ProfileState,
    private val name: String,
    private val kind: (Boolean, Boolean) -> Unit,
    private val email: String,
    private val message: String,
    private val showNotice: Y_2,
    private val noticeText: Y_2
) : Function0<Unit> {
    override operator fun invoke() {
        val logger = ContactSheet.logger
        val tag = logger.b
        val severity = A2.j_2.Info
        // The line is logged only when the logger's configured minimum severity is Info or lower.
        if ((logger.a as A2.e_2).a.compareTo(severity) <= 0) {
            logger.r(severity, tag, "Send button clicked, must triggering ContactDeveloper event", null)
        }
        // The flag is set before the event is dispatched, so it is already true when the handlers
        // inside ContactDeveloper run.
        sending.value = true
        // Both callbacks carry the sending flag. The second also gets the form fields and the
        // notice states.
        onAction(
            ContactDeveloper(
                R.C0_2(focusManager, onAction, contact, sending, 6),
                HabitActionHandler(name, kind, email, message, sending, showNotice, noticeText, 2)
            )
        )
    }
}
