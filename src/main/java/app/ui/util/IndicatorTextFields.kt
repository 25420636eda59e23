package app.ui.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.compose
import app.ui.indicator.FocusChangeHandler
import app.ui.indicator.TextLambda

// The two text fields that ButtonLambda and ChipLambda compose again (ComposeUtils.labeledTextField
// and ComposeUtils.encodeCategory there; no file holds their bodies or calls them), written from the
// arguments those restart lambdas carry and the lambdas beside them: FocusChangeHandler runs the
// close callback when the field loses its focus, TextLambda kind 1 shows the error text. They take
// the composer and flags as their callers hand them; flags, the two lengths and the switches that no
// caller explains are taken and not used.

/** A one-value text field: typing goes to [onValueChange], the keyboard action to [onDone]. */
fun labeledTextField(
    modifier: Modifier, value: String, enabled: Boolean, size1: Float, size2: Float,
    onValueChange: ((String) -> Unit)?, onClose: (() -> Unit)?, onDone: (() -> Unit)?,
    flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean,
    focusRequester: FocusRequester?, error: String?, keyboardOptions: KeyboardOptions?,
    visualTransformation: VisualTransformation?, flag5: Boolean, flag6: Boolean,
    maxLines: Int, minLines: Int, textStyle: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composer.compose {
    val focused = remember { mutableStateOf(false) }
    Column(modifier) {
        OutlinedTextField(
            value, { onValueChange?.invoke(it) },
            (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                .onFocusChanged(FocusChangeHandler(focused, { onClose?.invoke() }, 0)),
            enabled = enabled,
            textStyle = textStyle ?: LocalTextStyle.current,
            isError = error != null,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = KeyboardActions { onDone?.invoke() },
            maxLines = maxLines,
            minLines = minLines,
        )
        if (error != null) TextLambda(error, 1)(currentComposer, 0)
    }
}

/** A text field over a [TextFieldValue], labelled [label]; the keyboard action runs [onDone]. */
fun encodeCategory(
    modifier: Modifier, focusRequester: FocusRequester?, value: TextFieldValue?, label: String?,
    onValueChange: ((TextFieldValue) -> Unit)?, onDone: (() -> Unit)?, flag1: Boolean, flag2: Boolean,
    keyboardOptions: KeyboardOptions?, flag3: Boolean, composer: Composer, changed: Int,
) = composer.compose {
    OutlinedTextField(
        value ?: TextFieldValue(), { onValueChange?.invoke(it) },
        focusRequester?.let { modifier.focusRequester(it) } ?: modifier,
        label = label?.let { { Text(it) } },
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = KeyboardActions { onDone?.invoke() },
    )
}
