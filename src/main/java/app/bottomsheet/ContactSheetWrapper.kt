package app.bottomsheet

import R.G1_2
import app.login.AuthMethod

import components.ContactDialog

class ContactSheetWrapper(
    private val state: AuthMethod,
    private val titleText: String,
    private val hintText: String,
    private val subtitle: String,
    private val colors: G1_2,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onDismiss: () -> Unit,
    changed: Int
) : Function2<U.o_2, Int, Unit> {
    override operator fun invoke(c: U.o_2, n: Int) {
        // The incoming n is ignored; every call passes U.b_2.B(1) to the dialog instead.
        val newChanged = U.b_2.B(1)
        ContactDialog.show(
            state, titleText, hintText, subtitle, colors, onPrimaryClick, onSecondaryClick, onDismiss, c,
            newChanged
        )
    }
}
