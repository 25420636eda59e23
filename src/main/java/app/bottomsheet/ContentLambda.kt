/*
 * Selects one of four fixed pieces of sheet content by an integer code and draws it in Content.
 * The companion holds one shared instance for each code from 0 to 3, and code 0 draws nothing.
 */
package app.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.logo
import resources.logo_description
import resources.title
import widgets.ScreenHeader

class ContentLambda(private val state: Int) {

    companion object {
        val emptyContent = ContentLambda(0)
        val logoIcon = ContentLambda(1)
        val tintedLogoIcon = ContentLambda(2)
        val headerContent = ContentLambda(3)
    }

    @Composable
    fun Content() {
        when (this.state) {
            0 -> {
            }
            1 -> {
                val painter = painterResource(Res.drawable.logo)
                // Draws the logo in its own colors, since Color.Unspecified applies no tint.
                Icon(painter, "", tint = Color.Unspecified)
            }
            2 -> {
                val painter = painterResource(Res.drawable.logo)
                Icon(
                    painter,
                    stringResource(Res.string.logo_description),
                    tint = MaterialTheme.colorScheme.surfaceContainer
                )
            }
            else -> {
                // Reached by code 3 and by any code outside 0 to 2.
                ScreenHeader(stringResource(Res.string.title))
            }
        }
    }
}
