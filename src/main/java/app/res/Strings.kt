/*
 * Each Lazy member waits to read its Res.string property until its .value is first read, and the
 * two plain functions read theirs on every call. In both cases the resource itself is built only
 * once, by that property's own lazy.
 */
package app.res

import app.resources.*
import org.jetbrains.compose.resources.StringResource

// Holders of the settings and profile screen (app/html/HtmlElementHandler.kt), each member joined to
// the generated accessor of the key that does its job there.

object SettingsStrings {
    /**
     * Resolves to the same Res.string.settings instance as ProfileStrings.preferencesHeader, so
     * both titles change together.
     */
    val screenTitle: Lazy<StringResource> = lazy { Res.string.settings }
    val signedOutMessage: Lazy<StringResource> = lazy { Res.string.auth_to_save }
    val supportRow: Lazy<StringResource> = lazy { Res.string.contact_developers }
    val feedbackRow: Lazy<StringResource> = lazy { Res.string.rate_app }
    val logoutLabel: Lazy<StringResource> = lazy { Res.string.logout }
    val footerText: Lazy<StringResource> = lazy { Res.string.rights_reserved }
}

object CommonStrings {
    /**
     * A function, not a Lazy, so callers get the StringResource directly, without .value.
     */
    fun fallbackLabel(): StringResource = Res.string.not_specified
    /**
     * This button's text comes from the go_to_profile key.
     */
    val contactButton: Lazy<StringResource> = lazy { Res.string.go_to_profile }
    val signInButton: Lazy<StringResource> = lazy { Res.string.login }
    val profileHeader: Lazy<StringResource> = lazy { Res.string.profile }
    val switchTitle: Lazy<StringResource> = lazy { Res.string.habit_reminders }
    val aboutTitle: Lazy<StringResource> = lazy { Res.string.about }
    val supportHeader: Lazy<StringResource> = lazy { Res.string.message_to_dev }
}

object ProfileStrings {
    val description: Lazy<StringResource> = lazy { Res.string.using_for_personalized }
    val nameFieldLabel: Lazy<StringResource> = lazy { Res.string.profile_name }
    val optionRowTitle: Lazy<StringResource> = lazy { Res.string.language }
    val preferencesHeader: Lazy<StringResource> = lazy { Res.string.settings }
    fun aboutSubtitle(): StringResource = Res.string.developed_by
}
