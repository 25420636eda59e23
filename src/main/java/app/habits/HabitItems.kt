package app.habits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.habit.model.HabitEntry
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.habit2.OnChangeProgress
import app.habit3.Habit
import app.main.state.MainState
import app.resources.Res
import app.resources.completed
import app.resources.important_habit
import java.util.UUID
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/**
 * The rows of a habits list (ScreenHelpers.HabitList), important habits first: the title opens the
 * habit's detail; where [completions] hold the habit's row (a HabitEntry of the shown day) its
 * count is shown and a tap adds one (OnChangeProgress, the goal marks it done; a row not yet
 * marked holds -1 and is shown as 0).
 */
fun LazyListScope.habitItems(
    habits: List<Habit>,
    shimmerOffset: Float,
    state: HabitState,
    onEvent: (ChatMessage) -> Unit,
    currentWeek: Int,
    weeks: List<Any>,
    mainState: MainState,
    onNavigateToDetail: (UUID, String) -> Unit,
    completions: List<Any>?,
    itemWidth: Float,
) {
    val entries = completions.orEmpty().filterIsInstance<HabitEntry>()
    items(habits.sortedByDescending { it.isImportance }, key = { it.id }) { habit ->
        val entry = entries.firstOrNull { it.habitId == habit.id }
        Row(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (habit.isImportance) Text("★ " + stringResource(Res.string.important_habit), color = MaterialTheme.colorScheme.error)
            Text(habit.title, Modifier.weight(1f).clickable { onNavigateToDetail(habit.id, habit.title) }.padding(horizontal = 8.dp))
            if (entry != null) {
                if (entry.count >= entry.maxCount) {
                    Text(stringResource(Res.string.completed), Modifier.padding(horizontal = 8.dp))
                }
                Text("${entry.count.coerceAtLeast(0)}/${entry.maxCount}",
                    Modifier.clickable(enabled = entry.count < entry.maxCount) {
                        onEvent(OnChangeProgress(entry.count.coerceAtLeast(0) + 1, entry.maxCount, entry.id, habit.id, habit.schedule, LocalDate.parse(entry.createDate.take(10))))
                    }.padding(8.dp))
            }
        }
    }
}
