package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.Res
import app.resources.license_agreement
import app.resources.terms_privacy
import app.ui.TextLinkButton
import org.jetbrains.compose.resources.stringResource

// The links at the foot of the settings screen (app/html/HtmlElementHandler.kt, variant 3).
object SettingsFooter {
    /** The privacy policy. */
    @Composable
    fun primaryLink(onClick: () -> Unit) = TextLinkButton(Modifier, stringResource(Res.string.terms_privacy), onClick)

    /** The licence agreement. */
    @Composable
    fun secondaryLink(onClick: () -> Unit) = TextLinkButton(Modifier, stringResource(Res.string.license_agreement), onClick)
}
