// Kinds 0 and 1 are foundation's lazy-list state lambdas (LazyListIntervalContent is internal),
// and kind 4 the ripple's alpha, which only library code constructs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalFoundationApi::class)
class StateLambda(private val state: MutableState<Any?>, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // A new LazyListIntervalContent is created on every call from whatever content lambda
            // the state holds at that moment.
            0 -> run { return LazyListIntervalContent(state.value as Function1<LazyListScope, Unit>) }
            // The stored factory is called on each invocation, and its result must be a
            // LazyLayoutItemProvider or the cast throws.
            1 -> run { return (state.value as Function0<Any?>).invoke() as LazyLayoutItemProvider }
            // A null value yields null rather than throwing.
            2 -> run { return (state as State<*>?)?.value as List<*>? }
            3 -> run { return state.value as Boolean }
            4 -> run { return state.value as RippleAlpha? }
            // Toggles the value, so true becomes false; a null or non-Boolean value throws at the
            // cast, and kind 19 behaves the same.
            5 -> run { state.value = !(state.value as Boolean) }
            // Kinds 6 through 17 and 20 each write a fixed Boolean whatever the current value, so
            // repeating a call leaves the same result.
            6 -> run { run { state.value = false } }
            7 -> run { run { state.value = false } }
            8 -> run { run { state.value = true } }
            9 -> run { run { state.value = true } }
            10 -> run { run { state.value = false } }
            11 -> run { run { state.value = false } }
            12 -> run { run { state.value = false } }
            13 -> run { run { state.value = true } }
            14 -> run { run { state.value = false } }
            15 -> run { run { state.value = true } }
            16 -> run { run { state.value = false } }
            17 -> run { run { state.value = false } }
            18 -> run {
                run {
                    // A fresh TextFieldValue object is assigned on each call instead of changing the
                    // current one.
                    state.value =
                        TextFieldValue(
                            ""
                        )
                }
            }

            19 -> run { state.value = !(state.value as Boolean) }
            20 -> run { run { state.value = true } }
            else -> { state.value = false }
        }
        // The writing kinds fall through to this return; the reading kinds have already returned.
        return Unit
    }
}
