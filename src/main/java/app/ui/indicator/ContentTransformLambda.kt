/*
 * Builds a vertical slide-and-fade transition whose direction follows a tracked count compared
 * with newValue. Index 2 or higher builds the transform, and index 0 and index 1 act as the enter
 * and exit offset functions.
 */
package app.ui.indicator

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.tracker.CountTracker
import kotlin.jvm.internal.Lambda

class ContentTransformLambda(private val current: CountTracker, private val newValue: Int, private val index: Int) : Lambda<Any>(1), (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(contentTransform: Any?): Any {
        return when (index) {
            // Slide offsets flip sign depending on whether the count has reached the threshold
            0 -> {
                val offset = contentTransform as Int
                // The count is read on every call, not when the object is built. For example, with
                // count 5 and newValue 3 this returns +offset, so new content enters from below.
                if (current.current().entry.count <= newValue) -offset else offset
            }
            1 -> {
                val offset = contentTransform as Int
                // With the same count 5 and newValue 3 this returns -offset, so old content leaves
                // upward and both move in one direction.
                if (current.current().entry.count > newValue) -offset else offset
            }
            else -> (slideInVertically(initialOffsetY = ContentTransformLambda(current, newValue, 0) as (Int) -> Int) + fadeIn()) togetherWith
                (slideOutVertically(targetOffsetY = ContentTransformLambda(current, newValue, 1) as (Int) -> Int) + fadeOut())
        }
    }
}
