/*
 * Stores a row's modifier, label, Boolean flag and click handler and, on invoke, draws a text
 * button row for kind 0 or a list action row for any other kind.
 */
package app.schedule2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.ListActionRow
import app.util.textButtonRow

class TextFieldRecomposer(
    private val kind: Int,
    private val modifier: Modifier,
    private val multiline: Boolean,
    private val label: String,
    private val onClick: () -> Unit,
) {
    /**
     * Builds kind 0; label precedes multiline here but follows it in the next constructor, so the
     * argument types tell the two apart.
     */
    constructor(
        modifier: Modifier,
        label: String,
        multiline: Boolean,
        onClick: () -> Unit,
        flags: Int,
    ) : this(0, modifier, multiline, label, onClick)

    constructor(
        modifier: Modifier,
        multiline: Boolean,
        label: String,
        onClick: () -> Unit,
        kind: Int,
    ) : this(1, modifier, multiline, label, onClick)

    @Composable
    fun invoke() {
        when (kind) {
            0 -> textButtonRow(onClick, modifier, label, multiline)
            else -> ListActionRow(onClick = onClick, modifier = modifier, text = label, selected = multiline)
        }
    }
}
