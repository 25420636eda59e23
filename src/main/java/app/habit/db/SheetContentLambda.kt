/*
 * Holds five composable bodies and one pointer-drag handler that all send user actions into the
 * single onAction callback, and the constructor's variant number picks which one invoke runs.
 * Variants 0 to 4 cast the matching stored lambda to a three-argument function and pass invoke's
 * arguments through unchanged. Any other variant reads the second argument as a pointer change.
 * Every click handler is built inside remember keyed on onAction, so it outlives recomposition and
 * is rebuilt only when a different callback arrives. The only mutable state, a loading flag, lives
 * in composition rather than in this object.
 */
package app.habit.db

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bottomsheet.FieldStateFactory
import app.resources.Res
import app.resources.contact_developers
import app.resources.complete_account_deletion
import app.resources.delete_account
import app.resources.delete_assurance
import app.resources.developed_by
import app.resources.forward_arrow
import app.resources.humanitool
import app.resources.humanitool_logo
import app.resources.rate_app
import app.resources.return_to_list
import app.resources.rights_reserved
import app.resources.understand
import app.ui.PrimaryButton
import items.ItemCallbacks
import loading.LoadingCallback
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import overlays.BottomOverlay
import rows.OptionRow
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Composable bodies (and one drag callback) sharing the [onAction] callback;
 * [variant] selects which one runs.
 */
class SheetContentLambda(
    private val variant: Int,
    private val onAction: (Any?) -> Unit
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {

    /**
     * Keyed on onAction, remember returns the same ActionModifier instance on every recomposition
     * until the callback changes.
     */
    private val actionModifier: @Composable Modifier.() -> Modifier = {
        remember(onAction) { ActionModifier(onAction) }
    }

    /**
     * Box stacks the text column and the button in the same area, and navigationBarsPadding keeps
     * both above the system navigation bar.
     */
    private val titledSheetContent: @Composable ColumnScope.() -> Unit = {
        Box(Modifier.navigationBarsPadding()) {
            Column {
                Text(
                    text = stringResource(Res.string.delete_assurance),
                    modifier = Modifier.padding(top = 16.dp).padding(horizontal = 20.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.displayMedium
                )
                // Reserves 95dp below the text so that the button, aligned to the Box's bottom
                // edge and overlapping the column, does not cover the title.
                Spacer(Modifier.height(95.dp))
            }
            // Remembered without a key, so the flag survives recomposition. The same state holder
            // feeds the button's loading value and is handed whole, not as a value, to
            // LoadingCallback.
            val loading = remember { mutableStateOf(false) }
            PrimaryButton(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                loading = loading.value,
                text = stringResource(Res.string.complete_account_deletion),
                onClick = remember(onAction) { LoadingCallback(loading, onAction) }
            )
        }
    }

    /**
     * The incoming padding is applied to the outer Box, so both the scrolling column and the
     * bottom overlay stay inside it.
     */
    private val optionsContent: @Composable (PaddingValues) -> Unit = { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The column scrolls with its own remembered position, so the rows and credits stay
            // reachable on short screens.
            Column(Modifier.fillMaxSize().padding(horizontal = 16.dp).verticalScroll(rememberScrollState(), true)) {
                // Each row wraps onAction in its own handler with its own number. The two
                // FieldStateFactory rows differ only by 0 and 1, which keeps their clicks
                // distinguishable.
                OptionRow(
                    modifier = Modifier.padding(top = 24.dp),
                    title = stringResource(Res.string.rate_app),
                    onClick = remember(onAction) { ItemCallbacks(29, onAction) }
                )
                // Dividers appear only between rows, not above the first or below the last.
                HorizontalDivider()
                OptionRow(
                    title = stringResource(Res.string.contact_developers),
                    onClick = remember(onAction) { FieldStateFactory(0, onAction) }
                )
                HorizontalDivider()
                OptionRow(
                    title = stringResource(Res.string.delete_account),
                    onClick = remember(onAction) { FieldStateFactory(1, onAction) }
                )
                // Takes the leftover height so the logo and credit lines are pushed toward the
                // bottom of the column.
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(Res.drawable.humanitool_logo),
                    contentDescription = stringResource(Res.string.humanitool),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = stringResource(Res.string.developed_by),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = stringResource(Res.string.rights_reserved),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Drawn after the column inside the same Box, so it lies on top of the scrolling
            // content along the bottom edge.
            BottomOverlay(modifier = Modifier.align(Alignment.BottomCenter))
        }
    }

    /**
     * Same stacked layout as titledSheetContent, but with no title, no loading flag and no
     * navigation-bar padding.
     */
    private val buttonSheetContent: @Composable ColumnScope.() -> Unit = {
        Box {
            Column {
                Spacer(Modifier.height(95.dp))
            }
            PrimaryButton(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                text = stringResource(Res.string.understand),
                onClick = remember(onAction) { FieldStateFactory(6, onAction) }
            )
        }
    }

    /**
     * The AnimatedVisibilityScope receiver is not used in the body. The padding calls add up,
     * giving 16 + 12 = 28dp above the row and 12dp below it. The whole row, not just the text,
     * takes the click.
     */
    private val toggleRowContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(vertical = 12.dp)
                .clickable(onClick = remember(onAction) { FieldStateFactory(29, onAction) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text take all the width the icon leaves, which pins the icon to
            // the end of the row.
            Text(
                text = stringResource(Res.string.return_to_list),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.titleMedium
            )
            // Rotating the forward arrow by 180 degrees makes it point backward. It shares the
            // error color with the text.
            Icon(
                painter = painterResource(Res.drawable.forward_arrow),
                contentDescription = stringResource(Res.string.return_to_list),
                modifier = Modifier.rotate(180f),
                tint = MaterialTheme.colorScheme.error
            )
        }
    }

    // A composable lambda is invoked at runtime with (receiver or argument, composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any = when (variant) {
        // Each case forwards all three arguments untouched. For example, variant 2 gives
        // optionsContent its padding as p0. Any variant outside 0 to 4, including a negative one,
        // falls through to the drag branch.
        0 -> (actionModifier as Function3<Any?, Any?, Any?, Any>)(p0, p1, p2)
        1 -> (titledSheetContent as Function3<Any?, Any?, Any?, Any>)(p0, p1, p2)
        2 -> (optionsContent as Function3<Any?, Any?, Any?, Any>)(p0, p1, p2)
        3 -> (buttonSheetContent as Function3<Any?, Any?, Any?, Any>)(p0, p1, p2)
        4 -> (toggleRowContent as Function3<Any?, Any?, Any?, Any>)(p0, p1, p2)
        else -> {
            // Drag callback: reports the position of the current pointer change
            onAction((p1 as PointerInputChange).position)
            // Returns Unit because invoke's return type is non-null Any.
            Unit
        }
    }
}
