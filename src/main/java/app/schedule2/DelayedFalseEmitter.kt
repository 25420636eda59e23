package app.schedule2

import app.habit.action.SetIntervalSheetVisibility
import R.G1_2
import r7.D_2

class DelayedFalseEmitter(
    private val repository: G1_2,
    private val onResult: (SetIntervalSheetVisibility) -> Unit,
) : suspend D_2.() -> Unit {
    override suspend fun invoke(scope: D_2) {
        // onResult runs only after b() returns. If b() throws, the sheet is never hidden.
        repository.b()
        onResult(SetIntervalSheetVisibility(false))
    }
}
