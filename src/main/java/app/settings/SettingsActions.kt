package app.settings

import app.account.action.Logout
import app.account.action.SetAboutVisibility
import app.account.action.SetAddAuthMethodSheetVisibility
import app.account.action.SetContactDeveloperVisibility
import app.account.action.SetLanguageSheetVisibility
import app.account.action.SetLicenseVisibility
import app.account.action.SetName
import app.account.action.SetPolicyVisibility
import app.auth.AuthActions
import app.login.AuthMethod
import app.main.state.SetUseTestUrl

// The clicks of the settings screen (app/html/HtmlElementHandler.kt, variant 3): each kind sends the
// event of its place on the screen.

/** A row or link of the settings: [kind] picks the event that goes to [onEvent] (AccountViewModel's). */
@Suppress("UNCHECKED_CAST")
class SettingsAction(private val kind: Int, private val onEvent: Function1<*, *>) : () -> Unit {
    override fun invoke() {
        val event = when (kind) {
            // The phone and e-mail rows open the sheet that adds that login method.
            22 -> SetAddAuthMethodSheetVisibility(AuthMethod.Phone)
            23 -> SetAboutVisibility(true)
            24 -> SetContactDeveloperVisibility(true)
            25 -> SetPolicyVisibility(true)
            26 -> SetLicenseVisibility(true)
            27 -> Logout
            else -> SetAddAuthMethodSheetVisibility(AuthMethod.Email)
        }
        (onEvent as (Any?) -> Any?)(event)
    }
}

/** The name field's clear (kind 0) and the language row (kind 1). */
@Suppress("UNCHECKED_CAST")
class ProfileAction(private val kind: Int, private val onEvent: Function1<*, *>) : () -> Unit {
    override fun invoke() {
        (onEvent as (Any?) -> Any?)(if (kind == 0) SetName("") else SetLanguageSheetVisibility(true))
    }
}

/** The button under the contacts (kind 0) goes to the profile; the signed-out sign-in (kind 1) to the login. */
class AuthAction(private val actions: AuthActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) actions(false, true) else actions(true, false)
    }
}

/** The test-URL switch: the API moves to the other server (SetUseTestUrl), where the user signs in again. */
@Suppress("UNCHECKED_CAST")
class TestUrlToggle(private val onTestUrlChange: Function1<*, *>, private val actions: AuthActions, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        (onTestUrlChange as (Any?) -> Any?)(SetUseTestUrl(checked))
        actions(true, false)
    }
}

/** The row clicks of the switch rows: the row itself does nothing, only its switch toggles. */
object SettingsDefaults {
    val switchClick: () -> Unit = {}
    val testUrlClick: () -> Unit = {}
}
