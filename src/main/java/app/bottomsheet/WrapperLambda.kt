package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class WrapperLambda(
    private val items: List<Any>,
    private val onSelect: (Any) -> Unit,
    private val modifier: Modifier,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val state: Int
) {
    /**
     * Forwards every constructor value unchanged to items, so the call can be held and invoked as
     * composable content.
     */
    @Composable
    operator fun invoke() {
        items(items, onSelect, modifier, horizontalPadding, verticalPadding, state)
    }
}
