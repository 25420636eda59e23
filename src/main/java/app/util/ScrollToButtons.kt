/*
 * Floats two buttons over a Box: back-to-top at the bottom end and return-to-current-week at the
 * top end. Each has its own visibility flag and its own enter and exit animations, so either can
 * show alone.
 */
package app.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.habits.BackToTopButton
import app.habits.CurrentWeekButton

/**
 * As a BoxScope extension it can only be called inside a Box, and align pins each button to that
 * Box's corners.
 */
@Composable
fun BoxScope.ScrollToButtons(
    isVisible: Boolean,
    isVisible2: Boolean,
    onReturnToCurrentWeekClick: () -> Unit,
    onBackToTopClick: () -> Unit
) {
    // isVisible2 controls the bottom back-to-top button, and isVisible controls the top
    // current-week button.
    AnimatedVisibility(
            visible = isVisible2,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            enter = fadeIn() + slideInVertically(
                    animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    initialOffsetY = { it }
            ),
            exit = fadeOut() + scaleOut()
    ) {
        // It enters by sliding up from its full height below, on a spring of stiffness 400 that
        // settles within 1 px. It leaves by fading and shrinking in place rather than sliding.
        BackToTopButton(onBackToTopClick)
    }
    // This button slides in from its own height above and slides back out the same way, using the
    // default spec; the 22 dp top padding keeps it clear of the Box's top edge.
    AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 16.dp),
            enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { -it })
    ) {
        CurrentWeekButton(onReturnToCurrentWeekClick)
    }
}
