/*
 * Shared one-argument lambda that ignores its input and returns a cross-fade, fading in and out
 * together over 150 ms after a 50 ms delay.
 */
package app.tabs

import kotlin.jvm.internal.Lambda

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class ContentTransformLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        fadeIn(tween(150, 50)) togetherWith fadeOut(tween(150, 50))

    companion object {
        @JvmField
        val instance = ContentTransformLambda(1)
    }
}
