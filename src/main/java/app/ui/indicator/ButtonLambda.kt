package app.ui.indicator

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.util.labeledTextField
import kotlin.jvm.internal.Lambda

/**
 * Carries the labeled text field's arguments, including two changed-flag words and a default
 * value, so the call can be replayed on recomposition.
 */
class ButtonLambda(private val modifier: Modifier, private val text: String, private val enabled: Boolean, private val elevation: Float, private val tonalElevation: Float, private val action: ((String) -> Unit)?, private val trailing: (() -> Unit)?, private val onLongClick: (() -> Unit)?, private val interactionSource: Boolean, private val indication: Boolean, private val selected: Boolean, private val hovered: Boolean, private val placeholder: FocusRequester?, private val error: String?, private val colors: KeyboardOptions?, private val border: VisualTransformation?, private val toggleable: Boolean, private val checked: Boolean, private val changedFlags: Int, private val defaultFlags: Int, private val valueExpanded: TextStyle?, private val index: Int, private val maxLines: Int, private val clipboard: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedInt: Int) {
        // Argument order matters. changedFlags and defaultFlags go in as ordinary arguments. index
        // supplies the first flag word with bit 0 forced, maxLines supplies the second without it,
        // and clipboard is passed last as given. The runtime's updateChangedFlags is internal there,
        // and labeledTextField reads no flag words.
        labeledTextField(modifier, text, enabled, elevation, tonalElevation, action, trailing, onLongClick, interactionSource, indication, selected, hovered, placeholder, error, colors, border, toggleable, checked, changedFlags, defaultFlags, valueExpanded, composer, index or 1, maxLines, clipboard)
    }
}
