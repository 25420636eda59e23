package app.bottomsheet

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.account.action.ChangeHabitType
import app.account.action.ProfileState
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.compose
import app.util.habitList
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import resources.ActionLabels
import resources.DialogLabels
import resources.TabLabels

/**
 * Body of the bottom sheet: a header box holding the row of tabs,
 * the tab pages and a row with two buttons.
 */
class BottomSheetContent(
    @JvmField val bottomPadding: Float,
    @JvmField val sheetState: MutableInteractionSource,
    @JvmField val topInset: Float,
    @JvmField val sheetModel: ProfileState,
    @JvmField val tabs: SnapshotStateList<*>,
    @JvmField val onSelect: CoroutineScope,
    @JvmField val onTabChange: Function1<*, *>,
    @JvmField val scrollState: FocusRequester,
    @JvmField val onClose: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    /** Emits the header, the tab pages and the button row. */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs unless the 0x11 bits of changed equal exactly 16 and the composer is skipping.
        // In that case only skipToGroupEnd runs and nothing below is emitted.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.compose { Content() }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val modifier = Modifier
        val fillMaxWidth = modifier.fillMaxWidth().heightIn(max = bottomPadding.dp).navigationBarsPadding()
        val padding16 = 16.dp
        val horizontalPadding = fillMaxWidth.padding(horizontal = padding16)
        val padding8 = 8.dp
        val columnModifier = horizontalPadding.padding(top = padding8)
        Column(columnModifier, Arrangement.Bottom, Alignment.CenterHorizontally) {
            // tabState goes into each tab's click handler and is part of the check that decides
            // when that handler is rebuilt.
            val tabState = sheetState.collectIsFocusedAsState()

            // Header box
            val headerModifier = modifier.padding(top = padding16).fillMaxWidth().height(48.dp)
            val padding4 = 4.dp
            Box(headerModifier, Alignment.TopStart) {
                val accentColor = MaterialTheme.colorScheme.onSecondary
                Box(Modifier.matchParentSize().background(accentColor, RoundedCornerShape(padding4)))

                // Row of tabs
                val rowModifier = modifier.fillMaxWidth()
                Row(rowModifier, Arrangement.Center, Alignment.CenterVertically) {
                    // The index only affects the shape. Index 0 gets the 4 radius on its first and last
                    // corner arguments, and any other index gets it on the middle two.
                    tabs.forEachIndexed { index, item ->
                        val tab = item as HabitType
                        // Only ordinals 0 and 1 are handled, and the label lookup below has the same limit.
                        val isTabEmpty = when (tab) {
                            HabitType.ACTIVE -> sheetModel.activeHabits.isEmpty()
                            HabitType.ARCHIVE -> sheetModel.archiveHabits.isEmpty()
                        }
                        // Recomputed only when the selected ordinal changes.
                        val isSelected = remember(sheetModel.habitTypeTab.ordinal) { tab == sheetModel.habitTypeTab }
                        val shape = if (isSelected) {
                            RoundedCornerShape(padding4)
                        } else if (index == 0) {
                            RoundedCornerShape(padding4, 0.dp, 0.dp, padding4)
                        } else {
                            RoundedCornerShape(0.dp, padding4, padding4, 0.dp)
                        }
                        // Emptiness is checked before selection, so an empty tab keeps the secondary
                        // background and onSurfaceVariant text even when it is the selected tab.
                        val backgroundColorValue = if (isTabEmpty) {
                            MaterialTheme.colorScheme.secondary
                        } else if (isSelected) {
                            MaterialTheme.colorScheme.onBackground
                        } else {
                            MaterialTheme.colorScheme.onSecondary
                        }
                        val backgroundColor = animateColorAsState(backgroundColorValue)
                        val textColorValue = if (isTabEmpty) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else if (isSelected) {
                            MaterialTheme.colorScheme.background
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                        val textColor = animateColorAsState(textColorValue)
                        val tabModifier = Modifier.weight(1f).fillMaxHeight().background(backgroundColor.value, shape)
                        // Only tabs with items are clickable
                        val clickModifier = if (!isTabEmpty) {
                            val coroutineScope = onSelect
                            // The handler is rebuilt when onSelect, onTabChange, the tab's ordinal or
                            // tabState changes.
                            val onClick = remember(coroutineScope, onTabChange, tab.ordinal, tabState) {
                                TabClick(coroutineScope, onTabChange as (Any?) -> Unit, tab, tabState, scrollState)
                            }
                            modifier.clickable(onClick = onClick)
                        } else {
                            // An empty tab gets only the bare modifier, so no click handler is attached to it.
                            modifier
                        }

                        // Tab box
                        Box(tabModifier.then(clickModifier), Alignment.Center) {
                            val string = stringResource(
                                when (tab) {
                                    HabitType.ACTIVE -> TabLabels.first.value
                                    HabitType.ARCHIVE -> TabLabels.second.value
                                }
                            )
                            // Locale.ROOT keeps the label independent of the device locale. Under a Turkish
                            // locale, for example, "i" would otherwise become a dotted capital "İ".
                            val upperCase: String = string.uppercase(Locale.ROOT)
                            val textStyle = MaterialTheme.typography.labelSmall
                            Text(upperCase, color = textColor.value, textAlign = TextAlign.Center, style = textStyle)
                        }
                    }
                }
            }
            // The tab pages come after the header box, so they are a sibling of that box in the column.
            // They receive the same lists whose emptiness decided which tabs are clickable.
            habitList(topInset, sheetModel, sheetModel.activeHabits, sheetModel.archiveHabits)

            // Row of buttons
            val buttonRowModifier = modifier.fillMaxWidth().padding(top = 24.dp, bottom = 12.dp)
            Row(buttonRowModifier, Arrangement.SpaceBetween, Alignment.Top) {
                // Both buttons carry weight 1.0 with fill true, so they take equal shares of the space
                // the row hands out by weight. The second button is also padded by padding8.
                SecondaryButton(Modifier.weight(1f), text = stringResource(ActionLabels.close.value as StringResource), onClick = onClose)
                PrimaryButton(Modifier.weight(1f).padding(start = padding8), text = stringResource(DialogLabels.dismiss.value as StringResource), onClick = onDismiss)
            }
        }
    }
}

/**
 * A tab's click: the tab becomes the shown one, and a focused field ([focused]) keeps its focus.
 */
private class TabClick(
    private val scope: CoroutineScope,
    private val onTabChange: (Any?) -> Unit,
    private val tab: HabitType,
    private val focused: androidx.compose.runtime.State<Boolean>,
    private val focusRequester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        onTabChange(ChangeHabitType(tab))
        if (focused.value) scope.launch { focusRequester.requestFocus() }
    }
}
