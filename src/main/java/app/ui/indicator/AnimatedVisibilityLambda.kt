/*
 * Draws one of three icons inside an AnimatedVisibility block, picked by event, while instance
 * chooses between an active and an inactive tint. Arity is fixed at 3 to match invoke, and each
 * object is built with its own event and instance rather than taken from shared instances.
 */
package app.ui.indicator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import app.resources.AppDrawables
import app.resources.AppStrings
import app.ui.compose
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

class AnimatedVisibilityLambda(private val event: Int, private val instance: Boolean) : Lambda<Unit>(3), (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        composer.compose {
            when (event) {
                // Event 0 keeps one colour and changes only its alpha.
                0 -> Icon(
                    painter = painterResource(AppDrawables.indicatorIcon),
                    contentDescription = stringResource(AppStrings.indicatorDescription),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                        alpha = when {
                            // For example, instance true draws onSurfaceVariant fully opaque, and
                            // false draws the same colour at 30% opacity.
                            instance -> 1f
                            else -> 0.3f
                        }
                    )
                )
                // Event 1 swaps the colour outright: primary when instance is true,
                // surfaceContainer otherwise.
                1 -> Icon(
                    painter = painterResource(AppDrawables.selectionIcon),
                    contentDescription = "",
                    tint = when {
                        instance -> {
                            // Each tint branch sits in its own replaceable group with a distinct
                            // key. When instance flips, the composer swaps one group for the other
                            // instead of matching the theme read of one branch against the other.
                            composer.startReplaceableGroup(927947313)
                            val tint = MaterialTheme.colorScheme.primary
                            composer.endReplaceableGroup()
                            tint
                        }
                        else -> {
                            composer.startReplaceableGroup(927949588)
                            val tint = MaterialTheme.colorScheme.surfaceContainer
                            composer.endReplaceableGroup()
                            tint
                        }
                    }
                )
                else -> Icon(
                    painter = painterResource(AppDrawables.toggleIcon),
                    contentDescription = "",
                    tint = when {
                        instance -> {
                            composer.startReplaceableGroup(-190233511)
                            val tint = MaterialTheme.colorScheme.onSurfaceVariant
                            composer.endReplaceableGroup()
                            tint
                        }
                        else -> {
                            composer.startReplaceableGroup(-190230957)
                            val tint = MaterialTheme.colorScheme.surfaceContainer
                            composer.endReplaceableGroup()
                            tint
                        }
                    }
                )
            }
        }
    }
}
