/*
 * Draws the reminder list editor inside a Column whose size changes are animated. Each reminder
 * becomes a divider plus a box in which a draggable time row covers a delete icon, and an add
 * button closes the list. Each row keeps its own measured icon width and drag state, remembered
 * under the reminder's id. The measured width sets the left anchor, and a row that settles there
 * sends a delete event. Taps, switches and the add button report through onEvent, and the rows
 * come from state, so an edit shows only once a new state is passed in.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.animated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import R.SheetStateFactory
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.habit.action.CreateHabitEvent
import app.habit.action.CreateHabitState
import app.habit.action.DeleteNotificationTime
import app.habit.action.SetNotificationTimeEnabled
import app.habit.action.SetTimeSheetVisibility
import app.habit.action.SetTimeToReplace
import app.resources.Res
import app.resources.delete_icon
import app.ui.components.AddNotificationTimeButton
import app.ui.components.DeleteIcon
import app.ui.components.NotificationTimeItem
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * Renders one swipeable row per notification time, sorted by time, then the add button.
 * The keyboard controller is hidden before edit or add only while isExpanded.
 */
class AnimatedListContent(
    val state: CreateHabitState,
    val onEvent: (CreateHabitEvent) -> Unit,
    val scope: CoroutineScope,
    val isExpanded: Boolean,
    val keyboardController: SoftwareKeyboardController?

) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.animateContentSize()) {
            // Density is read here because the velocity threshold lambda below runs outside
            // composition and still has to turn 100.dp into pixels.
            val density = LocalDensity.current
            // A null list draws no rows. sortedBy returns a new list in a stable order, so equal
            // times keep their stored order. key(id) ties each row's remembered width and drag
            // state to its reminder, so a reorder or a deletion never moves a half-swiped state
            // onto a neighbour.
            state.notificationTimeList?.sortedBy { reminder ->

                reminder.time

            }?.forEach { notificationTime -> key(notificationTime.id) {
                // Width of the delete icon, measured after layout; it defines the swipe anchor.
                val deleteWidth = remember { mutableFloatStateOf(0f) }
                // The state is rebuilt whenever the width changes, which puts the row back at
                // Start. Before the first measure the width is 0 and both anchors sit at 0, so the
                // row cannot move. If the icon measures 168px at density 3, End sits at -168, and
                // a release past -84 settles at End.
                val dragState = remember(deleteWidth.floatValue) {
                    AnchoredDraggableState(
                        initialValue = DragAnchors.Start,
                        anchors = DraggableAnchors {
                            DragAnchors.Start at 0f
                            DragAnchors.End at -deleteWidth.floatValue
                        },
                        positionalThreshold = { deleteWidth.floatValue / 2 },
                        velocityThreshold = { with(density) { 100.dp.toPx() } },
                        snapAnimationSpec = tween(500),
                        decayAnimationSpec = exponentialDecay()
                    )
                }
                // The effect restarts on every offset change, so the check runs while the row
                // moves. The width guard blocks a delete before real anchors exist, and the delete
                // event goes out once the settled value is End.
                LaunchedEffect(dragState.offset) {
                    if (deleteWidth.floatValue > 0f && dragState.currentValue == DragAnchors.End) {
                        onEvent(DeleteNotificationTime(notificationTime.id))
                    }
                }
                // A divider is drawn above every row, including the first, so the list opens with
                // a divider.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant
                )
                // The Box's children overlap: the icon Row is drawn first and lies underneath, and
                // the time row drawn after it hides the icon until it is dragged left.
                Box(modifier = Modifier.animateContentSize()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Together with the End arrangement, this spacer takes half the width and
                        // keeps the icon at the right edge.
                        Spacer(modifier = Modifier.fillMaxWidth(0.5f))
                        // onSizeChanged comes after size(56.dp), so the reported width is the 56dp
                        // icon in pixels, without the 16dp end padding that comes before it.
                        DeleteIcon(
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(56.dp)
                                .onSizeChanged { deleteWidth.floatValue = it.width.toFloat() },
                            painter = painterResource(Res.drawable.delete_icon)
                        )
                    }
                    // The offset lambda reads the drag offset at placement time, so dragging moves
                    // the row without recomposing it. On tap, SetTimeToReplace is sent before
                    // SetTimeSheetVisibility in the same coroutine. A switch change sends a copy
                    // carrying the new enabled flag.
                    NotificationTimeItem(
                        modifier = Modifier
                            .offset { IntOffset(dragState.requireOffset().roundToInt(), 0) }
                            .anchoredDraggable(dragState, Orientation.Horizontal),
                        time = notificationTime.time,
                        enabled = notificationTime.enabled,
                        onClick = {
                            if (isExpanded) keyboardController?.hide()
                            scope.launch { onEvent(SetTimeToReplace(notificationTime)); onEvent(SetTimeSheetVisibility(true)) }
                        },
                        onCheckedChange = { checked ->
                            onEvent(SetNotificationTimeEnabled(notificationTime.copy(enabled = checked)))
                        }
                    )
                }
            } }
            // The 16dp top gap appears only when at least one row sits above the button; a null or
            // empty list puts the button flush at the top.
            AddNotificationTimeButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = if (state.notificationTimeList.isNullOrEmpty()) 0.dp else 16.dp),
                // R.SheetStateFactory kind 1: no reminder to replace, the keyboard hidden while
                // expanded, then the time sheet opens.
                onClick = { SheetStateFactory(onEvent, scope, isExpanded, keyboardController)() }
            )
        }
    }
}

/** The two rest positions of a reminder row: in place, or slid aside over its delete icon. */
enum class DragAnchors { Start, End }
