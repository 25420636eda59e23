package app.ui.indicator

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.util.encodeCategory
import kotlin.jvm.internal.Lambda

/**
 * Replays ComposeUtils.encodeCategory with the captured arguments when recomposed.
 */
class ChipLambda(private val modifier: Modifier, private val interactionSource: FocusRequester?, private val colors: TextFieldValue?, private val border: String?, private val onClick: ((TextFieldValue) -> Unit)?, private val content: (() -> Unit)?, private val enabled: Boolean, private val selected: Boolean, private val error: KeyboardOptions?, private val size: Boolean, private val changedFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changedInt: Int) {
        // Only one changed-flag word is passed, with bit 0 set to force the call (the runtime's
        // updateChangedFlags is internal there, and encodeCategory reads no flags).
        encodeCategory(modifier, interactionSource, colors, border, onClick, content, enabled, selected, error, size, composer, changedFlags or 1)
    }
}
