/*
 * Coroutine body that springs the AnimationState held by an AnimateFloat back to 0, after casting
 * it to a one-dimensional float state.
 */
package app.content

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import app.animation.AnimateFloat
import kotlinx.coroutines.CoroutineScope

class AnimateFloatCoroutine(val holder: AnimateFloat) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = holder.state as AnimationState<Float, AnimationVector1D>
        // Stiffness 400, settling within 0.5 of zero; true marks the run as sequential to the
        // state's previous one.
        state.animateTo(0.0f, spring(stiffness = 400.0f, visibilityThreshold = 0.5f), true)
    }
}
