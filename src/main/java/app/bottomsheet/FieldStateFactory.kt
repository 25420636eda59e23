package app.bottomsheet

import callbacks.EventCallback
import events.ActionRequested
import events.AgreementChanged
import events.Cancelled
import events.ConfirmDialogShown
import events.ContactMethodSelected
import events.Continued
import events.DeleteDialogShown
import events.Dismissed
import events.GuideShown
import events.HelpDialogShown
import events.InfoDialogShown
import events.MenuOpened
import events.NoteChanged
import events.OptionsShown
import events.PageSelected
import events.PhoneErrorShown
import events.Refreshed
import events.Retried
import events.SearchQueryChanged
import events.WarningDialogShown
import model.ContactMethod

/**
 * Maps a fixed numeric state to one value and hands it to onCreate on each call. Codes are
 * positional, so renumbering one changes what every caller emits.
 */
class FieldStateFactory(
    private val state: Int,
    private val onCreate: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Several codes emit equal values: 6 and 20 both give HelpDialogShown(false), 12 and 14
        // both Refreshed, 7 and 8 both an empty string.
        when (state) {
            0 -> {
                val field = ConfirmDialogShown(true)
                onCreate(field)
            }
            1 -> {
                val field = DeleteDialogShown(true)
                onCreate(field)
            }
            2 -> {
                val field = WarningDialogShown(false)
                onCreate(field)
            }
            3 -> {
                val field = DeleteDialogShown(false)
                onCreate(field)
            }
            4 -> {
                val field = ConfirmDialogShown(false)
                onCreate(field)
            }
            5 -> {
                val field = PhoneErrorShown(false)
                onCreate(field)
            }
            6 -> {
                val field = HelpDialogShown(false)
                onCreate(field)
            }
            7 -> {
                // Codes 7 and 8 pass a plain String rather than an event object, so onCreate has
                // to accept any value.
                val field = ""
                onCreate(field)
            }
            8 -> {
                val field = ""
                onCreate(field)
            }
            9 -> {
                // The nested callback is given this same onCreate together with code 9.
                val field = ActionRequested(EventCallback(9, onCreate))
                onCreate(field)
            }
            10 -> {
                val field = SearchQueryChanged("")
                onCreate(field)
            }
            11 -> {
                val field = NoteChanged("")
                onCreate(field)
            }
            12 -> {
                val field = Refreshed
                onCreate(field)
            }
            13 -> {
                val field = Dismissed
                onCreate(field)
            }
            14 -> {
                val field = Refreshed
                onCreate(field)
            }
            15 -> {
                val field = MenuOpened
                onCreate(field)
            }
            16 -> {
                val field = AgreementChanged(true)
                onCreate(field)
            }
            17 -> {
                val field = AgreementChanged(false)
                onCreate(field)
            }
            18 -> {
                val field = Retried
                onCreate(field)
            }
            19 -> {
                val field = GuideShown(false)
                onCreate(field)
            }
            20 -> {
                val field = HelpDialogShown(false)
                onCreate(field)
            }
            21 -> {
                val field = InfoDialogShown(false)
                onCreate(field)
            }
            22 -> {
                val field = ContactMethodSelected(ContactMethod.Phone)
                onCreate(field)
            }
            23 -> {
                val field = OptionsShown(true)
                onCreate(field)
            }
            24 -> {
                val field = GuideShown(true)
                onCreate(field)
            }
            25 -> {
                val field = Continued
                onCreate(field)
            }
            26 -> {
                val field = Cancelled
                onCreate(field)
            }
            27 -> {
                val field = InfoDialogShown(true)
                onCreate(field)
            }
            28 -> {
                val field = ContactMethodSelected(ContactMethod.Email)
                onCreate(field)
            }
            else -> {
                val field = PageSelected(0)
                onCreate(field)
            }
        }
    }
}
