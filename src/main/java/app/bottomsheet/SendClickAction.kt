/*
 * Handles a tap on send: logs it, marks the send as in progress, then dispatches one
 * ContactDeveloper action whose two arguments carry the focus manager, profile state, sender
 * fields and the shared sending and notice states.
 */
package app.bottomsheet

import app.account.action.ContactDeveloper
import app.habit.HabitHandlers

import app.account.action.ProfileState

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.account.ProfileEvent
import co.touchlab.kermit.Severity

class SendClickAction(
    private val onAction: (Any?) -> Unit,
    private val sending: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val contact: ProfileState,
    private val name: String,
    private val kind: (Boolean, Boolean) -> Unit,
    private val email: String,
    private val message: String,
    private val showNotice: MutableState<Boolean>,
    private val noticeText: MutableState<String>
) : Function0<Unit> {
    override operator fun invoke() {
        // The contact sheet logs through the profile jobs' logger.
        val logger = ProfileEvent.logger
        val tag = logger.tag
        val severity = Severity.Info
        // Logs only when the configured minimum is at or below Info; a minimum of Warn, for
        // example, compares greater and skips the message.
        if (logger.config.minSeverity.compareTo(severity) <= 0) {
            logger.processLog(severity, tag, null, "Send button clicked, must triggering ContactDeveloper event")
        }
        // Set before dispatch, so the flag is already true when the action runs; the same state
        // object is passed into both arguments.
        sending.value = true
        onAction(
            ContactDeveloper(
                R.SheetActionThunk(focusManager, onAction, contact, sending, 6),
                HabitHandlers(name, kind, email, message, sending, showNotice, noticeText)
            )
        )
    }
}
