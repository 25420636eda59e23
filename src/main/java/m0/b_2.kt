package m0

import androidx.compose.runtime.Composer
import app.ui.TextLinkButton
import app.ui.compose

/**
 * Bridge: the app's compiled text button (app.ui.TextLinkButton, a label and its click), called with
 * an explicit composer by the raw lambdas (R.PanelLambda kind 1, app.tabs.TabScreenLambda). Their
 * calls pass only the label, true and the click; the defaulted arguments are not read.
 */
@Suppress("ClassName", "UNUSED_PARAMETER")
object b_2 {
    @JvmStatic
    fun b(
        text: String, p1: Boolean, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, onClick: () -> Unit, p8: Any?,
        p9: Boolean, composer: Composer, changed: Int, default: Int
    ) = composer.compose { TextLinkButton(text = text, onClick = onClick) }
}
