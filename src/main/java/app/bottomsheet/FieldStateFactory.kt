/*
 * Turns an integer code into one fixed event and hands it to onCreate each time it is invoked;
 * every branch calls onCreate exactly once. As a () -> Unit, it can stand wherever a no-argument
 * callback is expected. Most events are account or login actions, but codes 7 and 8 send a bare
 * String, so the receiver gets mixed kinds of values.
 */
package app.bottomsheet

import app.account.action.CancelAccountMerge
import app.account.action.ChangeHabitType
import app.account.action.DismissMergeCodeSheet
import app.account.action.FeedbackTextChanged
import app.account.action.FeedbackTextError
import app.account.action.LoadAccount
import app.account.action.RequestMergeCode
import app.account.action.ResetAccountMerge
import app.account.action.SetAboutVisibility
import app.account.action.SetContactDeveloperVisibility
import app.account.action.SetContactResultVisibility
import app.account.action.SetDeleteAccountAlertVisibility
import app.account.action.SetLanguageSheetVisibility
import app.account.action.SetLicenseVisibility
import app.account.action.SetMergeCode
import app.account.action.SetPolicyVisibility
import app.account.action.ShowHabitSelection
import app.account.action.VerifyMergeCode
import app.flows.EventForwarder
import app.login.AuthMethod
import app.login.ChangeLoginType
import app.login.RememberMe

/**
 * onCreate takes Any, so the receiver must tell the kinds of value apart itself.
 */
class FieldStateFactory(
    private val state: Int,
    private val onCreate: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Several codes emit equal values: 6 and 20 both give SetLicenseVisibility(false), 12 and 14
        // both Refreshed, 7 and 8 both an empty string.
        when (state) {
            // Show and hide pairs: 0 and 4 toggle the contact-developer sheet, 1 and 3 the
            // delete-account alert, 24 and 19 the policy, and 27 and 21 about. Code 23 only opens
            // the language sheet, and code 2 only hides the contact result.
            0 -> {
                val field = SetContactDeveloperVisibility(true)
                onCreate(field)
            }
            1 -> {
                val field = SetDeleteAccountAlertVisibility(true)
                onCreate(field)
            }
            2 -> {
                val field = SetContactResultVisibility(false)
                onCreate(field)
            }
            3 -> {
                val field = SetDeleteAccountAlertVisibility(false)
                onCreate(field)
            }
            4 -> {
                val field = SetContactDeveloperVisibility(false)
                onCreate(field)
            }
            5 -> {
                val field = FeedbackTextError(false)
                onCreate(field)
            }
            6 -> {
                val field = SetLicenseVisibility(false)
                onCreate(field)
            }
            // Sends an empty String rather than an action object, so onCreate must accept raw
            // text.
            7 -> {
                val field = ""
                onCreate(field)
            }
            8 -> {
                val field = ""
                onCreate(field)
            }
            9 -> {
                // The merge code's success step (EventForwarder kind 9) gets this same onCreate.
                val field = RequestMergeCode(EventForwarder(9, onCreate as (Any?) -> Any?))
                onCreate(field)
            }
            10 -> {
                // Codes 10 and 11 clear the merge code and the feedback text by sending empty
                // values.
                val field = SetMergeCode("")
                onCreate(field)
            }
            11 -> {
                val field = FeedbackTextChanged("")
                onCreate(field)
            }
            12 -> {
                val field = LoadAccount
                onCreate(field)
            }
            13 -> {
                val field = DismissMergeCodeSheet
                onCreate(field)
            }
            14 -> {
                val field = LoadAccount
                onCreate(field)
            }
            15 -> {
                // A new ShowHabitSelection is built with no arguments on every call.
                val field = ShowHabitSelection()
                onCreate(field)
            }
            16 -> {
                // Codes 16 and 17 set the remember-me choice on and off.
                val field = RememberMe(true)
                onCreate(field)
            }
            17 -> {
                val field = RememberMe(false)
                onCreate(field)
            }
            18 -> {
                // ResetAccountMerge, VerifyMergeCode (25) and CancelAccountMerge (26) are object
                // references, so the same instance is sent every time.
                val field = ResetAccountMerge
                onCreate(field)
            }
            19 -> {
                val field = SetPolicyVisibility(false)
                onCreate(field)
            }
            20 -> {
                val field = SetLicenseVisibility(false)
                onCreate(field)
            }
            21 -> {
                val field = SetAboutVisibility(false)
                onCreate(field)
            }
            22 -> {
                // Codes 22 and 28 switch the login method to phone and to email.
                val field = ChangeLoginType(AuthMethod.Phone)
                onCreate(field)
            }
            23 -> {
                val field = SetLanguageSheetVisibility(true)
                onCreate(field)
            }
            24 -> {
                val field = SetPolicyVisibility(true)
                onCreate(field)
            }
            25 -> {
                val field = VerifyMergeCode
                onCreate(field)
            }
            26 -> {
                val field = CancelAccountMerge
                onCreate(field)
            }
            27 -> {
                val field = SetAboutVisibility(true)
                onCreate(field)
            }
            28 -> {
                val field = ChangeLoginType(AuthMethod.Email)
                onCreate(field)
            }
            else -> {
                // Every code outside 0 to 28, negatives included, sends ChangeHabitType with the
                // first declared HabitType entry.
                val field = ChangeHabitType(HabitType.entries[0])
                onCreate(field)
            }
        }
    }
}
