/*
 * Three-argument composable lambda whose two shared instances draw either a centered loading
 * spinner row or a 12 dp vertical spacer; the second argument must be a Composer, and the first is
 * never read.
 */
package app.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.compose

import kotlin.jvm.internal.Lambda

class TemplatesLazyContent(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                // Loader row shown while templates are loading.
                val composer = p2 as Composer
                // The test tag lets UI tests locate this row by that exact string.
                val modifier = Modifier.testTag("TemplatesLoaderTestTag")
                val alignment = Alignment.CenterVertically
                composer.compose {
                    Row(modifier, Arrangement.Center, alignment) {
                        CircularProgressIndicator(Modifier.size(56.dp))
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bits 0 and 4 of the changed flags read 0 and 1: flags 16 skip,
                // while flags 17 or 0 recompose the spacer.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = 12f
                    composer.compose { Spacer(Modifier.height(spacing.dp)) }
                }
            }
        }
    }

    /**
     * Arity 3 matches invoke's three parameters; variant 0 is the loader and 1 the spacer.
     */
    companion object {
        @JvmField
        val loaderContent = TemplatesLazyContent(3, 0)

        @JvmField
        val itemSpacer = TemplatesLazyContent(3, 1)
    }
}
