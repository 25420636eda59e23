@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// updateChangedFlags (kind 2, the restart lambda that only the recomposer runs) is compose runtime's internal.

package R

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose
import org.jetbrains.compose.resources.StringResource
import kotlin.jvm.internal.Lambda

/**
 * Arity-2 lambda. Constructors set kind to 0, 1 or 2, and holder and action are cast to the types
 * their constructor took.
 */
class PanelLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which of the bodies in invoke() runs.
    @JvmField
    val kind: Int

    @JvmField
    val holder: Any?

    @JvmField
    val enabled: Boolean

    @JvmField
    val loading: Boolean

    @JvmField
    val action: Function<*>

    /**
     * Kind 0: holder is NavigationBarItemColors and action is a ComposableLambda.
     */
    constructor(holder: NavigationBarItemColors, enabled: Boolean, loading: Boolean, secondaryFlag: Boolean, action: ComposableLambda) : super(2) {
        kind = 0
        this.holder = holder
        this.enabled = enabled
        this.loading = loading
        this.action = action
    }

    /**
     * Kind 1: holder is a String and action is a Function0.
     */
    constructor(enabled: Boolean, holder: String, loading: Boolean, action: () -> Unit) : super(2) {
        kind = 1
        this.enabled = enabled
        this.holder = holder
        this.loading = loading
        this.action = action
    }

    constructor(enabled: Boolean, loading: Boolean, holder: () -> Unit, action: () -> Unit, changed: Int) : super(2) {
        kind = 2
        this.enabled = enabled
        this.loading = loading
        this.holder = holder
        this.action = action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val content = (p2 as Number).toInt()
                // Only skipToGroupEnd runs when the low two bits of p2 equal 0x2 and the composer is skipping.
                if ((content and 0x3) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colorsHolder = holder as NavigationBarItemColors
                    // If not loading, disabledIconColor is used. If loading, selectedIconColor is used when enabled and
                    // unselectedIconColor when not.
                    val extContentColor = if (!loading) {
                        colorsHolder.disabledIconColor
                    } else {
                        if (enabled) colorsHolder.selectedIconColor else colorsHolder.unselectedIconColor
                    }
                    @Suppress("UNCHECKED_CAST")
                    val body = action as @Composable () -> Unit
                    composer.compose {
                        val animateContentColor = animateColorAsState(extContentColor, tween(100))
                        // The body runs in a centred box with the animated colour supplied through LocalContentColor.
                        Box(Modifier, Alignment.Center) {
                            CompositionLocalProvider(LocalContentColor provides animateContentColor.value, body)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val buttonPadding = p1 as Composer
                val layoutDirection = (p2 as Number).toInt()
                if ((layoutDirection and 0x3) == 0x2 && buttonPadding.skipping) {
                    buttonPadding.skipToGroupEnd()
                } else {
                    // When disabled with non-empty holder text and not loading, q0 is used; every
                    // other case uses S. For example, enabled false, holder "ab" and loading false
                    // gives q0.
                    val radioButtonStyle = if (enabled) {
                        G5.n_2.S.value as StringResource
                    } else if ((holder as String).length > 0 && !loading) {
                        G5.j_2.q0.value as StringResource
                    } else {
                        G5.n_2.S.value as StringResource
                    }
                    val iconButtonColor = h7.b_2.K(radioButtonStyle, buttonPadding)
                    m0.b_2.b(iconButtonColor, true, null, null, null, null, null, action as () -> Unit, null, false, buttonPadding, 48, 892)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                @Suppress("UNCHECKED_CAST")
                val padding = holder as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val padding2 = action as () -> Unit
                // Kind 2 always passes updateChangedFlags(1) and carries no captured flags.
                val changed = updateChangedFlags(1)
                X5.O_2.m(enabled, loading, padding, padding2, composer, changed)
                return Unit
            }
        }
    }
}
