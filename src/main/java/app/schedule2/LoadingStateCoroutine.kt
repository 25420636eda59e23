package app.schedule2

import R.G1_2
import U.Y_2
import app.account.action.Action
import app.habit.action.IconLoaded
import app.habit.action.SetIconsSheetVisibility
import app.habit3.Icon
import r7.D_2

class LoadingStateCoroutine(
    private val onEvent: (Action) -> Unit,
    private val stateHolder: Y_2<Any>,
    private val repository: G1_2,
) : suspend D_2.() -> Unit {
    override suspend fun invoke(scope: D_2) {
        // stateHolder must hold an Icon. IconLoaded is sent before b(), and the sheet is hidden
        // only after b() returns.
        onEvent(IconLoaded(stateHolder.value as Icon))
        repository.b()
        onEvent(SetIconsSheetVisibility(false))
    }
}
