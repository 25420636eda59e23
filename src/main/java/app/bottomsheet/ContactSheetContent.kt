package app.bottomsheet

import app.account.action.ProfileState

import U.Y_2

import U2.C0_2

import androidx.compose.ui.ZIndexElement

import components.TextFields

import resources.ContactStrings
import resources.ErrorStrings
import resources.FormStrings

import kotlinx.coroutines.CoroutineScope

class ContactSheetContent(
    private val contact: ProfileState,
    private val onAction: (Any?) -> Unit,
    private val focusManager: l0.i,
    private val name: String,
    private val kind: (Boolean, Boolean) -> Unit,
    private val email: String,
    private val message: String,
    private val messageDraft: Y_2,
    private val emailFocused: Y_2,
    private val emailDraft: Y_2,
    private val sending: Y_2,
    private val showNotice: Y_2,
    private val noticeText: Y_2
) : Function3<A.B_2, U.o_2, Int, Unit> {
    override operator fun invoke(b: A.B_2, composer: U.o_2, changed: Int) {
        // Composition is skipped only when bit 16 of changed is set, bit 1 is clear, and
        // composer.x() is true.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.N()
            return
        }
        val modifier = g0.m_2.a
        // Outer box node
        val boxModifier = A.c_2.k(modifier)
        val boxPolicy = A.q_2.d(g0.c_2.a, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = g0.a_2.c(composer, boxModifier)
        val constructor = E0.j_2.b
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        val setMeasurePolicy = E0.j_2.f
        U.b_2.y(composer, setMeasurePolicy, boxPolicy)
        val setLocals = E0.j_2.e
        U.b_2.y(composer, setLocals, boxLocals)
        val setKeyHash = E0.j_2.g
        if (composer.O || composer.H() != boxKeyHash) {
            C0_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = E0.j_2.d
        U.b_2.y(composer, setModifier, boxMaterialized)
        // Form column
        val columnPolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = g0.a_2.c(composer, modifier)
        composer.W()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.g0()
        }
        U.b_2.y(composer, setMeasurePolicy, columnPolicy)
        U.b_2.y(composer, setLocals, columnLocals)
        if (composer.O || composer.H() != columnKeyHash) {
            C0_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        U.b_2.y(composer, setModifier, columnMaterialized)

        // Message field
        val messageFieldState = K.i.f(messageDraft.value as String, composer, 2)
        val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val horizontalPadding = 16f
        val messagePadding = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.a_2.m(fullWidth, horizontalPadding, 0.0f, 2),
            0.0f, 24f, 0.0f, 0.0f, 13
        )
        val messageHeight = 120f
        val messageModifier = androidx.compose.foundation.layout.c_2.d(messagePadding, messageHeight)
        val messageText = contact.message
        val attachments = contact.attachments
        val isMessageInvalid = contact.isMessageInvalid
        composer.S(1712659490)
        // Label followed by a required-field asterisk in its own style
        val labelBuilder = P0.d_2()
        labelBuilder.b(h7.b_2.K(ContactStrings.messageLabel.value as S7.E_2, composer))
        val styleIndex = labelBuilder.g(
            P0.E_2(
                (composer.k(R.J_2.a) as R.H_2).w, 0L, null, null, null, null, null, 0L, null, null, null,
                0L, null, null, 65534
            )
        )
        // The finally block pops the asterisk style even if the append throws, so later text does
        // not inherit it.
        try {
            labelBuilder.b("*")
        } finally {
            labelBuilder.d(styleIndex)
        }
        val messageLabel = labelBuilder.h()
        composer.p(false)
        composer.S(-1878998491)
        val messageChangeChanged = composer.g(onAction)
        var messageChangeSlot = composer.H()
        val empty = U.k_2.a
        // The change handler is rebuilt when onAction changes or the slot is still empty;
        // otherwise the stored instance is kept.
        if (messageChangeChanged || messageChangeSlot == empty) {
            messageChangeSlot = TextChangeLambda(onAction, messageDraft, 0)
            composer.d0(messageChangeSlot)
        }
        val onMessageChange = messageChangeSlot as (Any?) -> Unit
        val messageActionChanged = C0_2.y(composer, false, -1878998491, onAction) or composer.i(contact)
        var messageActionSlot = composer.H()
        // The message action captures contact, so it is rebuilt when either onAction or contact
        // changes.
        if (messageActionChanged || messageActionSlot == empty) {
            messageActionSlot = b5.d_2(onAction, 23, contact)
            composer.d0(messageActionSlot)
        }
        val messageFieldAction = messageActionSlot as () -> Unit
        val messageResetChanged = C0_2.y(composer, false, -1878998491, onAction)
        var messageResetSlot = composer.H()
        if (messageResetChanged || messageResetSlot == empty) {
            messageResetSlot = o5.o_2(onAction, messageDraft, 2)
            composer.d0(messageResetSlot)
        }
        val messageResetAction = messageResetSlot as () -> Unit
        composer.p(false)
        TextFields.messageField(
            messageModifier, messageFieldState, messageText, onMessageChange, isMessageInvalid, null, messageLabel,
            messageHeight, messageHeight, 0, messageFieldAction, null, messageResetAction, null, composer,
            113246214, 10784
        )
        val spacing = 8f
        A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))

        // E-mail field
        val emailModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
            horizontalPadding, 0.0f, 2
        )
        composer.S(-1960975799)
        val focusChanged = composer.g(onAction)
        var focusSlot = composer.H()
        if (focusChanged || focusSlot == empty) {
            focusSlot = I.s_2(onAction, emailFocused, emailDraft, 1)
            composer.d0(focusSlot)
        }
        val onFocusChanged = focusSlot as (Any?) -> Unit
        composer.p(false)
        val focusedEmailModifier = androidx.compose.ui.focus.a_2.b(emailModifier, onFocusChanged)
        val emailValue = emailDraft.value as String
        val isEmailInvalid = contact.isEmailInvalid
        val emailErrorText = h7.b_2.K(ErrorStrings.emailError.value as S7.E_2, composer)
        val isEmailFocused = emailFocused.value as Boolean
        val emailLabel = h7.b_2.K(ContactStrings.emailLabel.value as S7.E_2, composer)
        composer.S(-1878998491)
        val emailChangeChanged = composer.g(onAction)
        var emailChangeSlot = composer.H()
        if (emailChangeChanged || emailChangeSlot == empty) {
            // The same TextChangeLambda class is used as for the message. Variant 1 writes into
            // the e-mail draft instead.
            emailChangeSlot = TextChangeLambda(onAction, emailDraft, 1)
            composer.d0(emailChangeSlot)
        }
        val onEmailChange = emailChangeSlot as (Any?) -> Unit
        val emailActionChanged = C0_2.y(composer, false, -1878998491, onAction)
        var emailActionSlot = composer.H()
        if (emailActionChanged || emailActionSlot == empty) {
            emailActionSlot = o5.o_2(onAction, emailDraft, 3)
            composer.d0(emailActionSlot)
        }
        val emailFieldAction = emailActionSlot as () -> Unit
        composer.p(false)
        TextFields.emailField(
            focusedEmailModifier, emailValue, onEmailChange, emailFieldAction, emailLabel, isEmailInvalid,
            emailErrorText, false, isEmailFocused, false, 0.0f, 0.0f, null, null, null, 0, false, composer, 0, 0,
            523904
        )

        // Attachment picker is shown while fewer than five attachments are added
        androidx.compose.animation.b_2.d(
            attachments.size < 5, null, null, null, null,
            c0.j_2.d(1141866410, FormSectionLambda(contact, onAction, 0), composer), composer, 1572870, 30
        )
        composer.S(1712776614)
        // The spacer and the list appear only when there is at least one attachment, so an empty
        // list leaves no gap.
        if (!attachments.isEmpty()) {
            A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
            val currentAttachments = contact.attachments
            composer.S(655565057)
            val removeChanged = composer.g(onAction)
            var removeSlot = composer.H()
            if (removeChanged || removeSlot == empty) {
                removeSlot = app.flows.E_2(6, onAction)
                composer.d0(removeSlot)
            }
            val onAttachmentAction = removeSlot as (Any?) -> Unit
            composer.p(false)
            ContactSheet.attachmentList(
                currentAttachments, onAttachmentAction, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                0.0f, 0.0f, 0, composer, 384
            )
        }
        composer.p(false)
        // This fixed spacer ends the column. The send button and both hints are aligned to the box
        // bottom and overlay this area.
        A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, 95f))
        composer.p(true)

        // Send button aligned to the bottom of the box
        val bottomCenter = g0.c_2.h
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val buttonWidth = androidx.compose.foundation.layout.c_2.c(boxScope.a(modifier, bottomCenter), 1.0f)
        val bottomPadding = 12f
        val buttonModifier = androidx.compose.foundation.layout.a_2.l(buttonWidth, horizontalPadding, bottomPadding)
        // Sending needs a non-empty message, and neither the message nor the e-mail may be flagged
        // invalid.
        val canSend = contact.message.length > 0 && !contact.isMessageInvalid && !contact.isEmailInvalid
        val isSending = sending.value as Boolean
        val sendText = h7.b_2.K(FormStrings.send.value as S7.E_2, composer)
        composer.S(1763099184)
        // The click action is rebuilt when any captured input in this list changes; otherwise the
        // stored one is reused.
        val sendChanged = composer.g(onAction) or composer.i(focusManager) or composer.i(contact) or
            composer.g(name) or composer.g(kind) or composer.g(email) or composer.g(message)
        var sendSlot = composer.H()
        if (sendChanged || sendSlot == empty) {
            sendSlot = SendClickAction(
                onAction, sending, focusManager, contact, name, kind, email, message, showNotice, noticeText
            )
            composer.d0(sendSlot)
        }
        val onSend = sendSlot as () -> Unit
        composer.p(false)
        a.a_2.j(buttonModifier, canSend, isSending, sendText, onSend, composer, 0, 0)

        // Notice hides itself again after a delay
        val noticeKey = showNotice.value as Boolean
        composer.S(655565057)
        var resetSlot = composer.H()
        // This slot has no key, so it is created once and holds the showNotice state itself. Each
        // run therefore reads the current flag.
        if (resetSlot == empty) {
            resetSlot = ResetFlagAfterDelay(showNotice)
            composer.d0(resetSlot)
        }
        val resetNotice = resetSlot as suspend CoroutineScope.() -> Unit
        composer.p(false)
        // The notice flag is passed along with the reset block, so it accompanies every change of
        // showNotice.
        U.b_2.f(composer, resetNotice, noticeKey)
        // The bottom offset is 56 + 16 + 12 = 84, which lifts the notice above the button area. A
        // z-index of 1 draws it over siblings.
        val noticeModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.a_2.o(
                boxScope.a(modifier, bottomCenter),
                0.0f, 0.0f, 0.0f, 56 + horizontalPadding + bottomPadding, 7
            ),
            horizontalPadding, 0.0f, 2
        ).S(ZIndexElement(1.0f))
        androidx.compose.animation.b_2.c(
            showNotice.value as Boolean, noticeModifier, q.A_2.c(null, 3), q.A_2.e(null, 3), null,
            c0.j_2.d(-281907276, E.o_2(noticeText, 12, showNotice), composer), composer, 200064, 16
        )

        // Message error hint
        val errorModifier = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.a_2.m(boxScope.a(modifier, bottomCenter), horizontalPadding, 0.0f, 2),
            0.0f, 0.0f, 0.0f, 80f, 7
        )
        val showMessageError = contact.isMessageInvalid
        val messageErrorText = h7.b_2.K(ErrorStrings.messageError.value as S7.E_2, composer)
        composer.S(655565057)
        val errorActionChanged = composer.g(onAction)
        var errorActionSlot = composer.H()
        if (errorActionChanged || errorActionSlot == empty) {
            errorActionSlot = ContactActionLambda(5, onAction)
            composer.d0(errorActionSlot)
        }
        val onErrorAction = errorActionSlot as () -> Unit
        composer.p(false)
        v8.k_2.j(errorModifier, showMessageError, messageErrorText, false, 0L, onErrorAction, composer, 0, 24)
        composer.p(true)
    }
}
