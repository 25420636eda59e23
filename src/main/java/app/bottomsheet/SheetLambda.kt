// Kind 1 is the restart lambda of foundation's ContextMenuArea, internal there with its
// ContextMenuState, which only that library's code constructs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.bottomsheet

import androidx.compose.foundation.contextmenu.ContextMenuArea
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.account.action.ProfileState
import app.login.AuthMethod
import app.ui.compose
import app.util.mergeConflictSheet
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Recomposition lambda that calls one of two composables again with the
 * captured arguments; [kind] selects which one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val subject: Any,
    @JvmField val payload: Serializable,
    @JvmField val detail: Any,
    @JvmField val enabled: Boolean,
    @JvmField val option: Any,
    @JvmField val extra: Any,
    @JvmField val action: () -> Unit,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Sets kind 0. Title goes to payload, subtitle to detail, sheetState to option, sheetModel to
     * extra and onClick to action.
     */
    constructor(
        entry: AuthMethod,
        title: String,
        subtitle: String,
        enabled: Boolean,
        sheetState: SheetState,
        sheetModel: ProfileState,
        onClick: () -> Unit,
        changedFlags: Int,
    ) : this(0, entry, title, subtitle, enabled, sheetState, sheetModel, onClick, changedFlags)

    /**
     * Sets kind 1. onChange must be a Lambda instance, because it is cast to one to fit the
     * Serializable payload. onClick is stored in action and onSecondaryClick in option.
     */
    constructor(
        source: ContextMenuState,
        onClick: () -> Unit,
        onChange: Function1<*, *>,
        modifier: Modifier,
        enabled: Boolean,
        onSecondaryClick: () -> Unit,
        content: ComposableLambda,
        changedFlags: Int,
    ) : this(1, source, onChange as Lambda<*>, modifier, enabled, onSecondaryClick, content, onClick, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 takes the second branch. Kind 0 hands changedFlags on with bit 0
        // set; its sheet reads no flags.
        when (kind) {
            0 -> {
                val entry = subject as AuthMethod
                val title = payload as String
                val subtitle = detail as String
                val sheetState = option as SheetState
                val sheetModel = extra as ProfileState
                val flags = changedFlags or 1
                mergeConflictSheet(entry, title, subtitle, enabled, sheetState, sheetModel, action, composer, flags)
            }
            else -> {
                val source = subject as ContextMenuState
                val onChange = payload as Lambda<*>
                val modifier = detail as Modifier
                val onSecondaryClick = option as () -> Unit
                val content = extra as ComposableLambda
                // Composed through the composer (flags and defaults are the Compose compiler's
                // here). The build's foundation 1.7.7 takes no onOpenGesture (its right click opens
                // the menu without a callback), so onSecondaryClick is not handed on.
                composer.compose {
                    ContextMenuArea(
                        source,
                        action,
                        onChange as ContextMenuScope.() -> Unit,
                        modifier,
                        enabled,
                        content as @Composable () -> Unit,
                    )
                }
            }
        }
    }
}
