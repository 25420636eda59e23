/*
 * Groups string and drawable resource keys into objects, and a caller resolves each key to text or
 * an image inside composition. 24 of the 27 members are Lazy wrappers, which read the generated
 * Res accessor on their first .value and keep the result. emailEditTitle, phoneEditTitle and
 * infoIcon are plain functions, which read the accessor again on every call.
 */
package app.strings

import app.resources.*
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Holders of the contact, code and merge sheets (app/util/UiHelpers.kt), each member joined to the
// generated accessor of the key that does its job there.

object MainStrings {
    /**
     * Lazy here uses Kotlin's default synchronized mode, so the accessor runs once even with
     * concurrent first reads, and every later .value returns the same StringResource.
     */
    val emailChangeTitle: Lazy<StringResource> = lazy { Res.string.email_already_linked_title }
    val emailChangeConfirm: Lazy<StringResource> = lazy { Res.string.email_as_backup }
    /**
     * This member is a function rather than a Lazy, so callers invoke it without .value.
     */
    fun emailEditTitle(): StringResource = Res.string.enter_email
    val emailLabel: Lazy<StringResource> = lazy { Res.string.email }
    val emailHint: Lazy<StringResource> = lazy { Res.string.email_long }
    val phoneHint: Lazy<StringResource> = lazy { Res.string.phone_long }
    val codeAlternateTitle: Lazy<StringResource> = lazy { Res.string.enter_incoming_call_digits }
    val emailCodeTitle: Lazy<StringResource> = lazy { Res.string.enter_code }
    val transferTitle: Lazy<StringResource> = lazy { Res.string.transfer }
    val conflictTitle: Lazy<StringResource> = lazy { Res.string.confirm_pending_habits_merge }
    val conflictSuffix: Lazy<StringResource> = lazy { Res.string.merge_disclaimer }
}

/**
 * Member names here do not always match their keys; for example, labelSuffix reads
 * login_personal_data and joiner reads or. Search by the key when changing the text.
 */
object ProfileStrings {
    val phoneChangeTitle: Lazy<StringResource> = lazy { Res.string.phone_already_linked_title }
    val phoneChangeConfirm: Lazy<StringResource> = lazy { Res.string.phone_as_backup }
    val changeMessagePrefix: Lazy<StringResource> = lazy { Res.string.merge_accounts_descr_1 }
    val changeMessageMiddle: Lazy<StringResource> = lazy { Res.string.merge_accounts_descr_2 }
    fun phoneEditTitle(): StringResource = Res.string.enter_phone
    val phoneLabel: Lazy<StringResource> = lazy { Res.string.phone_number }
    val labelSuffix: Lazy<StringResource> = lazy { Res.string.login_personal_data }
    val linkText: Lazy<StringResource> = lazy { Res.string.terms_privacy }
    val phoneCodeTitle: Lazy<StringResource> = lazy { Res.string.enter_sms_code }
    val emailCodeHint: Lazy<StringResource> = lazy { Res.string.email_confirmation }
    val phoneCodeHint: Lazy<StringResource> = lazy { Res.string.number_confirmation }
    val joiner: Lazy<StringResource> = lazy { Res.string.or }
    val sameValueSuffix: Lazy<StringResource> = lazy { Res.string.linked_to_account_title }
}

/**
 * Both members are Lazy, so use .value before passing them to stringResource.
 */
object CommonStrings {
    val codeSentPrefix: Lazy<StringResource> = lazy { Res.string.sent_code }
    val actionTitle: Lazy<StringResource> = lazy { Res.string.delete_account }
}

object IconKeys {
    /**
     * The icon comes from the fail_icon drawable, whatever the name infoIcon suggests.
     */
    fun infoIcon(): DrawableResource = Res.drawable.fail_icon
}
