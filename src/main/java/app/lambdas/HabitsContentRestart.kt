package app.lambdas

import androidx.compose.runtime.Composer
import app.habit2.ChatMessage
import app.habit2.HabitState
import app.main.state.MainState
import app.util.HabitsContent
import java.util.UUID

/**
 * The restart lambda of HabitsContent: holds its arguments and composes it again with them. Bit 0
 * of the changed flags forces the rerun (runtime's updateChangedFlags is internal).
 */
class HabitsContentRestart(
    private val contentWidth: Float,
    private val changed: Int,
    private val state: HabitState,
    private val mainState: MainState,
    private val onEvent: (ChatMessage) -> Unit,
    private val onNavigateToDetail: (UUID, String) -> Unit,
    private val weeks: List<*>,
    private val list: List<*>?,
    private val habitsFiltered: List<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        HabitsContent(weeks, list, habitsFiltered, state, mainState, contentWidth, onEvent, onNavigateToDetail,
            composer, changed or 1)
    }
}
