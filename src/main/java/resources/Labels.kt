/*
 * Lazy StringResource holders for the tab, action, dialog, contact, form and error labels, each
 * giving back one generated Res.string accessor.
 */
package resources

import app.resources.*
import org.jetbrains.compose.resources.StringResource

// Holders of the bottom sheets (app/bottomsheet), each member joined to the generated accessor of the
// key that does its job there.

object TabLabels {
    /**
     * Read through .value: the accessor is fetched on first read and then cached by lazy, so later
     * reads return the same resource.
     */
    val first: Lazy<StringResource> = lazy { Res.string.active_habits }
    val second: Lazy<StringResource> = lazy { Res.string.archive_habits }
}

object ActionLabels {
    val close: Lazy<StringResource> = lazy { Res.string.not_transfer }
}

object DialogLabels {
    val dismiss: Lazy<StringResource> = lazy { Res.string.transfer }
}

object ContactStrings {
    /**
     * This one is a plain function rather than a lazy, so the accessor is read again on every
     * call, and callers use genderMale() rather than .value.
     */
    fun genderMale(): StringResource = Res.string.male
    val genderFemale: Lazy<StringResource> = lazy { Res.string.female }
    val messageLabel: Lazy<StringResource> = lazy { Res.string.message_to_dev }
    val emailLabel: Lazy<StringResource> = lazy { Res.string.feedback_email }
}

object FormStrings {
    val genderPlaceholder: Lazy<StringResource> = lazy { Res.string.profile_sex }
    val send: Lazy<StringResource> = lazy { Res.string.send }
}

object ErrorStrings {
    val emailError: Lazy<StringResource> = lazy { Res.string.email_validate_error }
    val messageError: Lazy<StringResource> = lazy { Res.string.message_error }
}
