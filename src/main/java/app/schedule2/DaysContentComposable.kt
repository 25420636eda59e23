/*
 * Bundles the arguments for one of two composable bodies and picks between them by kind when
 * invoke runs. Kind 0 comes from the first secondary constructor and draws a padded text button;
 * its click handler is remembered per scope, callback and sheet state. Kind 1 comes from the
 * second constructor and sets up an animated content transition whose spec and target come from
 * calling onSelect with the transition scope. The untyped fields first to fifth are cast back to
 * the constructor types inside invoke, so a primary-constructor call with mismatched values fails
 * there with ClassCastException.
 */
package app.schedule2

import A.J0_2
import I.S0_2
import R.C0_2
import R.G1_2
import U.T0_2
import U.Y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.calendar.util.textButton
import app.resources.DaysStrings
import r.w0_2
import r7.D_2

class DaysContentComposable(
    private val kind: Int,
    private val onSelect: (Any) -> Any,
    private val first: Any,
    private val second: Any?,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
) {
    constructor(
        text: String,
        items: T0_2<*>,
        selection: Y_2<*>,
        scope: D_2,
        onSelect: (Any) -> Any,
        sheetState: G1_2,
    ) : this(0, onSelect, text, items, selection, scope, sheetState)

    constructor(
        contentTransition: w0_2,
        targetState: Any?,
        onSelect: (Any) -> Any,
        transitionScope: q.l_2,
        stateHolder: e0.p_2,
        content: c0.d_2,
    ) : this(1, onSelect, contentTransition, targetState, transitionScope, stateHolder, content)

    @Composable
    fun invoke() {
        when (kind) {
            0 -> {
                val sheetState = fifth as G1_2
                val scope = fourth as D_2
                val selection = third as Y_2<*>
                val text = first as String
                val modifier = androidx.compose.foundation.layout.a_2.l(A.c_2.n(g0.m_2.a), 16.dp, 12.dp)
                // The button is enabled when text is empty, or when the collection in the second
                // argument contains the current selection value. For example, a nonempty text with
                // a selection outside that collection disables it.
                val enabled = text.isEmpty() ||
                    (text.length > 0 && ((second as T0_2<*>).value as Iterable<*>).contains(selection.value))
                val label = h7.b_2.K(DaysStrings.resId())
                val onClick = remember(scope, onSelect, sheetState) { C0_2(scope, onSelect, selection, sheetState) }
                textButton(modifier, enabled, false, label, onClick)
            }
            else -> {
                val transitionScope = third as q.l_2
                val contentTransition = first as w0_2
                val specs = remember {
                    onSelect.invoke(transitionScope) as q.t_2
                }
                val transition = contentTransition.f()
                val currentState = contentTransition.d
                val isInitial = transition.c() == second
                val target = remember(isInitial) {
                    // The target is recomputed only when isInitial changes, and the true case
                    // skips a second onSelect call.
                    if (isInitial) q.G_2.b else (onSelect.invoke(transitionScope) as q.t_2).b
                }
                val checkedState = remember {
                    q.h_2(second == currentState.value)
                }
                val specTarget = specs.a
                val measure = remember(specs) { J0_2(9, specs) }
                val layoutModifier = androidx.compose.ui.layout.a_2.b(g0.m_2.a, measure)
                // This is assigned on every recomposition, outside remember, so the flag keeps
                // tracking currentState after the first composition.
                checkedState.a.value = second == currentState.value
                val modifier = layoutModifier.S(checkedState)
                val keyFor = remember(second) { q.d_2(second) }
                val sizeAnimation = remember(target) { p6.c_2(1, target) }
                androidx.compose.animation.b_2.a(
                    contentTransition, keyFor, modifier, specTarget, target, sizeAnimation,
                    c0.j_2.d(-616195562, S0_2(fourth as e0.p_2, second, transitionScope, fifth as c0.d_2, 4)),
                )
            }
        }
    }
}
