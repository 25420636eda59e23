@file:OptIn(ExperimentalMaterial3Api::class)

package app.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import app.login.AuthMethod

import app.util.changeConfirmSheet

class ContactSheetWrapper(
    private val state: AuthMethod,
    private val titleText: String,
    private val hintText: String,
    private val subtitle: String,
    private val colors: SheetState,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onDismiss: () -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(c: Composer, n: Int) {
        // The incoming n is ignored; every call passes the runtime's updateChangedFlags(1) (internal
        // there; it keeps 1 as 1) to the dialog instead.
        val newChanged = 1
        // The change-confirm sheet: the incoming contact's type, the current and the incoming value,
        // the country code, the sheet state, then dismiss, confirm and cancel.
        changeConfirmSheet(
            state, titleText, hintText, subtitle, colors, onPrimaryClick, onSecondaryClick, onDismiss, c,
            newChanged
        )
    }
}
