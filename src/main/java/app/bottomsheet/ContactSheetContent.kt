package app.bottomsheet

import app.account.action.ProfileState

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.schedule2.StateActionDispatcher
import app.ui.PrimaryButton

import components.ContactSheet
import components.TextFields

import resources.ContactStrings
import resources.ErrorStrings
import resources.FormStrings

import org.jetbrains.compose.resources.stringResource

/**
 * The contact sheet's form: the message (required), the e-mail, the attached images and the send
 * button, with the notice of a failed send and the hint of a refused message over the bottom.
 */
class ContactSheetContent(
    private val contact: ProfileState,
    private val onAction: (Any?) -> Unit,
    private val focusManager: FocusManager,
    private val name: String,
    private val kind: (Boolean, Boolean) -> Unit,
    private val email: String,
    private val message: String,
    private val messageDraft: MutableState<String>,
    private val emailFocused: MutableState<Boolean>,
    private val emailDraft: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val showNotice: MutableState<Boolean>,
    private val noticeText: MutableState<String>
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(b: ColumnScope) {
        val modifier = Modifier
        // Outer box node
        Box(modifier.fillMaxWidth()) {
            // Form column
            Column(modifier) {
                // Message field
                val horizontalPadding = 16.dp
                val messageHeight = 120.dp
                val messageModifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding).padding(top = 24.dp)
                val messageText = contact.feedbackText
                val attachments = contact.attachedImages
                val isMessageInvalid = contact.isFeedbackTextError
                // Label followed by a required-field asterisk in its own style
                val messageLabel = buildAnnotatedString {
                    append(stringResource(ContactStrings.messageLabel.value))
                    withStyle(SpanStyle(MaterialTheme.colorScheme.error)) { append("*") }
                }
                // The change handler is rebuilt when onAction changes; otherwise the stored instance
                // is kept.
                val onMessageChange = remember(onAction) { InputChangeHandler(onAction, messageDraft, 0) }
                // The keyboard's action on the message moves on to the e-mail.
                val messageFieldAction = remember(focusManager) { { focusManager.moveFocus(androidx.compose.ui.focus.FocusDirection.Next); Unit } }
                // The clear icon empties the message and marks it missing (StateActionDispatcher kind 2).
                val messageResetAction = remember(onAction) { StateActionDispatcher(onAction, messageDraft as MutableState<Any>, 2) }
                TextFields.messageField(
                    messageModifier, messageText, onMessageChange, isMessageInvalid, messageLabel, messageHeight, messageHeight,
                    messageFieldAction, messageResetAction
                )
                val spacing = 8.dp
                Spacer(modifier.height(spacing))

                // E-mail field
                val emailModifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding)
                val focusedEmailModifier = emailModifier.onFocusChanged { emailFocused.value = it.isFocused }
                val emailValue = emailDraft.value
                val isEmailInvalid = contact.isFeedbackEmailError
                val emailErrorText = stringResource(ErrorStrings.emailError.value)
                val isEmailFocused = emailFocused.value
                val emailLabel = stringResource(ContactStrings.emailLabel.value)
                // The same InputChangeHandler class is used as for the message. Variant 1 writes into
                // the e-mail draft instead.
                val onEmailChange = remember(onAction) { InputChangeHandler(onAction, emailDraft, 1) }
                val emailFieldAction = remember(onAction) { StateActionDispatcher(onAction, emailDraft as MutableState<Any>, 3) }
                TextFields.emailField(
                    focusedEmailModifier, emailValue, onEmailChange, emailFieldAction, emailLabel, isEmailInvalid,
                    emailErrorText, isEmailFocused
                )

                // Attachment picker is shown while fewer than five attachments are added
                AnimatedVisibility(attachments.size < 5) { FormSectionLambda(contact, onAction, 0)(null) }
                // The spacer and the list appear only when there is at least one attachment, so an empty
                // list leaves no gap.
                if (!attachments.isEmpty()) {
                    Spacer(modifier.height(spacing))
                    val currentAttachments = contact.attachedImages
                    val onAttachmentAction = remember(onAction) { app.flows.EventForwarder(6, onAction) }
                    ContactSheet.attachmentList(currentAttachments, onAttachmentAction, modifier.fillMaxWidth())
                }
                // This fixed spacer ends the column. The send button and both hints are aligned to the box
                // bottom and overlay this area.
                Spacer(modifier.height(95.dp))
            }

            // Send button aligned to the bottom of the box
            val bottomCenter = Alignment.BottomCenter
            val bottomPadding = 12.dp
            val buttonModifier = modifier.align(bottomCenter).fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = bottomPadding)
            // Sending needs a non-empty message, and neither the message nor the e-mail may be flagged
            // invalid.
            val canSend = contact.feedbackText.length > 0 && !contact.isFeedbackTextError && !contact.isFeedbackEmailError
            val isSending = sending.value
            val sendText = stringResource(FormStrings.send.value)
            // The click action is rebuilt when any captured input in this list changes; otherwise the
            // stored one is reused.
            val onSend = remember(onAction, focusManager, contact, name, kind, email, message) {
                SendClickAction(onAction, sending, focusManager, contact, name, kind, email, message, showNotice, noticeText)
            }
            PrimaryButton(buttonModifier, text = sendText, enabled = canSend, loading = isSending, onClick = onSend)

            // Notice hides itself again after a delay
            val noticeKey = showNotice.value
            // This slot has no key, so it is created once and holds the showNotice state itself. Each
            // run therefore reads the current flag.
            val resetNotice = remember { ResetFlagAfterDelay(showNotice) }
            LaunchedEffect(noticeKey) { resetNotice(this) }
            // The bottom offset is 56 + 16 + 12 = 84, which lifts the notice above the button area. A
            // z-index of 1 draws it over siblings.
            val noticeModifier = modifier.align(bottomCenter).padding(bottom = 56.dp + 16.dp + bottomPadding)
                .padding(horizontal = 16.dp).zIndex(1.0f)
            AnimatedVisibility(showNotice.value, noticeModifier, fadeIn(), fadeOut()) {
                Text(noticeText.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }

            // Message error hint
            val errorModifier = modifier.align(bottomCenter).padding(horizontal = 16.dp).padding(bottom = 80.dp)
            val showMessageError = contact.isFeedbackTextError
            val messageErrorText = stringResource(ErrorStrings.messageError.value)
            // A tap on the hint dismisses it (FeedbackTextError(false)).
            val onErrorAction = remember(onAction) { FieldStateFactory(5, onAction) }
            MessageHint(errorModifier, showMessageError, messageErrorText, onErrorAction)
        }
    }

    /** The hint over the bottom of the sheet while [visible]; a tap runs [onClick]. */
    @Composable
    private fun MessageHint(modifier: Modifier, visible: Boolean, text: String, onClick: () -> Unit) {
        AnimatedVisibility(visible, modifier) {
            Text(text, Modifier.clickable(onClick = onClick), color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}
