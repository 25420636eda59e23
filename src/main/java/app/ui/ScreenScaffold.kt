package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's floating action button: the label's PrimaryButton, faded in while [visible]. */
@Composable
fun ScreenScaffold(modifier: Modifier, visible: Boolean, text: String, onClick: () -> Unit) {
    AnimatedVisibility(visible, modifier, enter = fadeIn(), exit = fadeOut()) {
        PrimaryButton(text = text, onClick = onClick)
    }
}
