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
     * Forwards the constructor values unchanged to items, so the call can be held and invoked as
     * composable content; state, the changed flags of the compiled call, is the Compose compiler's
     * to pass here.
     */
    @Composable
    operator fun invoke() {
        items(items, onSelect, modifier, horizontalPadding, verticalPadding)
    }
}
