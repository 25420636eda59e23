/*
 * Shows the indicator icon, tinted onSurfaceVariant and described by the indicator string, inside
 * an AnimatedVisibility block. The icon appears either bare or centred in a full-height box, and
 * event selects which. The companion holds shared instances, each with arity 3 to match the three
 * parameters of invoke.
 */
package app.ui.indicator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.AppDrawables
import app.resources.AppStrings
import app.ui.compose
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

class AnimatedVisibilityScopeLambda(arity: Int, private val event: Int) : Lambda<Unit>(arity), (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        composer.compose {
            when (event) {
                // Event 1 wraps the icon in a box that fills the parent's height with 12dp on each
                // side, so the icon is centred vertically in that height.
                1 -> Box(modifier = Modifier.fillMaxHeight().padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(AppDrawables.indicatorIcon),
                        contentDescription = stringResource(AppStrings.indicatorDescription),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                else -> Icon(
                    painter = painterResource(AppDrawables.indicatorIcon),
                    contentDescription = stringResource(AppStrings.indicatorDescription),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }

    companion object {
        @JvmField
        val ICON = AnimatedVisibilityScopeLambda(3, 0)

        @JvmField
        val CENTERED_ICON = AnimatedVisibilityScopeLambda(3, 1)

        /**
         * Event 2 has no branch of its own and falls to the else case, so ALTERNATE_ICON draws the
         * same bare icon as ICON.
         */
        @JvmField
        val ALTERNATE_ICON = AnimatedVisibilityScopeLambda(3, 2)
    }
}
