/*
 * Bundles many small two-argument callbacks into one class. Each instance holds two captured
 * values and an integer kind, and invoke picks a branch by kind, casting p1, p2 and both captures
 * to that branch's own types. Most branches take p1 as a composer and p2 as an Int of flags, then
 * either emit content or call composer.N() when the flag bits and composer allow it. Kind 1 builds
 * a new kind-0 instance around its captured content and hands it on, so those two branches work as
 * a pair. A capture of the wrong type for its kind fails with ClassCastException when that branch
 * runs.
 */
package app.habit.db

import R.B1_2
import R.D2_2
import R.F2_2
import R.G1_2
import R.H2_2
import R.I2_2
import R.X0_2
import R.Z0_2
import R.g1_2
import R.i2_2
import R.j2_2
import U.T0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Lambda<Any?>(2) fixes the arity at two. Only kind is switched on; any value outside 0 to 28,
 * including negatives, reaches the final else branch.
 */
class ContentLambda(
    @JvmField val captureA: Any?,
    @JvmField val kind: Int,
    @JvmField val captureB: Any?
) : Lambda<Any?>(2), f7.e_2 {

    // [reserved] is not read.
    constructor(reserved: Int, kind: Int, captureA: Any?, captureB: Any?) : this(captureA, kind, captureB)

    /**
     * The argument order differs from the primary constructor: the first argument becomes captureB
     * and content becomes captureA, so the same pair can be passed in either order.
     */
    constructor(captureB: Any?, content: c0.d_2, kind: Int) : this(content, kind, captureB)

    // [reserved] is not read.
    constructor(captureB: Any?, content: c0.d_2, reserved: Int, kind: Int) : this(content, kind, captureB)

    /**
     * Kinds 1 and 4 return the result of a measure call; every other branch returns the shared
     * unit value read below.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // All four values are read before the switch even though most branches use only some of
        // them: rowScope in kinds 10 and 12, emptySlot in 3, 13 and 20, modifierCompanion in the
        // layout-emitting kinds.
        val rowScope = x0_2.a
        val emptySlot = U.k_2.a
        val modifierCompanion = g0.m_2.a
        val unit = Q6.z_2.a
        when (kind) {
            0 -> {
                val composer = p1 as U.o_2
                val changed = (p2 as Number).toInt()
                // The second argument is false only when the low two bits of changed are binary
                // 10. For example, changed = 2 gives (0, false), and changed = 3 gives (1, true).
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    (captureA as c0.d_2).e(captureB as x_2, composer, 0)
                } else {
                    composer.N()
                }
                return unit
            }
            1 -> {
                val scope = p1 as C0.i0_2
                val constraints = (p2 as b1.a_2).a
                // The x_2 made from this scope and constraints becomes captureB of a kind-0
                // instance. When that instance runs, it calls captureA.e with it, which is the
                // kind-0 branch above.
                val composable = x_2(scope, constraints)
                val wrapped = ContentLambda(captureA as c0.d_2, 0, composable)
                val measurables = scope.A(unit, c0.d_2(-1945019079, wrapped, true))
                // The measurables produced from the wrapped content, together with the same scope
                // and constraints, go to the captured C0.J_2, and its h result is returned
                // unchanged.
                return (captureB as C0.J_2).h(scope, measurables, constraints)
            }
            2 -> {
                val composer = p1 as U.o_2
                val changed = (p2 as Number).toInt()
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    // The visibility flag is read from captureA's f.value on every call, so each
                    // run reflects the current value. It is passed to V and then to h, whose
                    // result records whether it changed.
                    val value = (captureA as C0.y_2).f.value as Boolean
                    val visible = value
                    val content = captureB as f7.e_2
                    composer.V(value)
                    val visibleChanged = composer.h(visible)
                    if (visible) {
                        content.invoke(composer, 0)
                    } else {
                        // composer.k must be zero at this point; otherwise U.p_2.c is called with
                        // the message shown.
                        if (composer.k != 0) {
                            U.p_2.c("No nodes can be emitted before calling dactivateToEndGroup")
                        }
                        if (!composer.O) {
                            // If the flag did not change, composer.M() runs. If it did change, the
                            // reader's range g to h is handed to U.p_2.a after the change-writer
                            // calls below. Neither step runs while composer.O is true.
                            if (!visibleChanged) {
                                composer.M()
                            } else {
                                // Drop the content group that was previously emitted.
                                val reader = composer.F
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeWriter = composer.L
                                changeWriter.d(false)
                                changeWriter.b.a.U(V.i.c)
                                U.p_2.a(groupStart, groupEnd, composer.r)
                                composer.F.q()
                            }
                        }
                    }
                    // The x flag and the y marker are cleared together, and only when the reader's
                    // i position equals y; otherwise both stay for a later call.
                    if (composer.x && composer.F.i == composer.y) {
                        composer.y = -1
                        composer.x = false
                    }
                    // Runs on both the visible and hidden paths, after the V(value) call made at
                    // the start of this branch.
                    composer.p(false)
                } else {
                    composer.N()
                }
                return unit
            }
            3 -> {
                val composer = p1 as U.o_2
                val changed = (p2 as Number).toInt()
                val saveable = captureA as D.K_2
                val itemProvider = captureB as D.J_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    val list = saveable.b.invoke() as D.N_2
                    var index = itemProvider.c
                    val key = itemProvider.a
                    // The cached index is trusted only if it is still in range and still holds the
                    // same key. For example, with a cached index of 5 and a list whose a() is 4,
                    // the key is searched again with d; if it is found at 2, itemProvider.c
                    // becomes 2.
                    if (index >= list.a() || list.b(index) != key) {
                        index = list.d(key)
                        if (index != -1) {
                            itemProvider.c = index
                        }
                    }
                    // When the key is gone (-1), the cached index in itemProvider.c is left
                    // unchanged and nothing is drawn. Each outcome passes its own integer to S
                    // before closing with p(false).
                    if (index != -1) {
                        composer.S(-660404355)
                        D.H_2.d(list, saveable.a, index, itemProvider.a, composer, 0)
                        composer.p(false)
                    } else {
                        composer.S(-660169871)
                        composer.p(false)
                    }
                    val composable = composer.i(itemProvider)
                    var stateValue = composer.H()
                    // A new C.v_2(2, itemProvider) is created and stored with d0 only when
                    // composer.i(itemProvider) reports true or the slot returned by H() is
                    // emptySlot; otherwise the stored value is reused.
                    if (composable || stateValue === emptySlot) {
                        stateValue = C.v_2(2, itemProvider)
                        composer.d0(stateValue)
                    }
                    U.b_2.c(key, stateValue as f7.c_2, composer)
                } else {
                    composer.N()
                }
                return unit
            }
            4 -> {
                val scope = p1 as C0.i0_2
                val constraints = (p2 as b1.a_2).a
                // The captured D.K_2 and the measure scope are combined into a D.Q_2, which is
                // passed to captureB with the constraints re-wrapped in b1.a_2. The result must be
                // a C0.K_2 or the cast throws.
                val driver = D.Q_2(captureA as D.K_2, scope)
                return (captureB as f7.e_2).invoke(driver, b1.a_2(constraints)) as C0.K_2
            }
            5 -> {
                val composer = p1 as U.o_2
                val changed = (p2 as Number).toInt()
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    (captureA as c0.d_2).e(captureB as D.m0_2, composer, 0)
                } else {
                    composer.N()
                }
                return unit
            }
            6 -> {
                // The second number is converted but not used; a value that is not a Number still
                // throws here.
                val deltaX = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val previous = captureA as Ref.FloatRef
                // Only the part of the delta not yet reported is offered, and only the amount
                // captureB consumes is added back. With previous at 10 and deltaX at 25, 15 is
                // offered. If 5 is consumed, previous becomes 15, and the next call with 25 offers
                // the remaining 10.
                val delta = deltaX - previous.element
                val consumed = (captureB as C.z_2).b.a(delta)
                previous.element += consumed
                return unit
            }
            7 -> {
                val canvas = p1 as n0.s_2
                val layer = p2 as q0.b_2
                val coordinator = captureA as E0.k0_2
                val layoutNode = coordinator.l
                // Canvas and layer are stored on the coordinator, and the observer runs, only when
                // layoutNode.I() is true. Otherwise just E is set to true, and the previous canvas
                // and layer stay in place.
                if (layoutNode.I()) {
                    coordinator.B = canvas
                    coordinator.A = layer
                    val snapshotObserver = (E0.L_2.a(layoutNode) as F0.z_2).snapshotObserver
                    E0.k0_2.H
                    snapshotObserver.a(coordinator, E0.f_2.h, captureB as E0.g0_2)
                    coordinator.E = false
                } else {
                    coordinator.E = true
                }
                return unit
            }
            8 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                // The flags argument is ignored apart from the cast; U.b_2.B(1) is passed in its
                // place.
                AndroidCompositionLocals_androidKt.a(captureA as F0.z_2, captureB as f7.e_2, composer, U.b_2.B(1))
                return unit
            }
            9 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                // Both captures are passed in reverse order, captureB first, and the constant
                // given to U.b_2.B is 49 here.
                q8.d_2.h(captureB as g0.p_2, captureA as c0.d_2, composer, U.b_2.B(49))
                return unit
            }
            10 -> {
                val composer = p1 as U.o_2
                // The content is skipped only when the low two bits equal 2 and composer.x() is
                // true. For example, flags of 6 qualify, while flags of 7 always emit.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.a(modifierCompanion, R.p_2.a, R.p_2.b),
                        captureB as o0_2
                    )
                    val arrangement = j_2.e
                    val alignment = g0.c_2.k
                    val content = captureA as c0.d_2
                    // The policy is built from arrangement j_2.e and alignment g0.c_2.k. The same
                    // create-or-reuse sequence, from W() through p(true), is repeated in kinds 12,
                    // 14 and 20.
                    val measurePolicy = t0_2.a(arrangement, alignment, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = g0.a_2.c(composer, modifier)
                    val factory = E0.j_2.b
                    // Emit the layout node and set its policy, locals and modifier.
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, measurePolicy)
                    U.b_2.y(composer, E0.j_2.e, locals)
                    val setKeyHash = E0.j_2.g
                    // The key hash is written only for a newly created node or when the value
                    // stored in the slot differs from composer.P.
                    if (composer.O || composer.H() != keyHash) {
                        U2.C0_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.b_2.y(composer, E0.j_2.d, materialized)
                    // The captured content runs with rowScope only after the node's policy,
                    // locals, key hash and modifier are set, and before p(true) closes the node.
                    content.e(rowScope, composer, 6)
                    composer.p(true)
                }
                return unit
            }
            11 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The j field of captureB and the captured content go to i2_2.a. In kind 23,
                    // an H2_2 value is read from the composer, while here it is captured.
                    i2_2.a((captureB as H2_2).j, captureA as c0.d_2, composer, 0)
                }
                return unit
            }
            12 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val state = captureB as D0_2
                    K0_2.a
                    // Kind 12 differs from kind 10 only in this modifier chain, which starts from
                    // a full-width modifier (fraction 1.0f) and adds J0_2(0, state), and in the
                    // spacing given to j_2.g.
                    val modifier = M0.k_2.a(
                        androidx.compose.foundation.layout.c_2.b(g0.a_2.a(fillWidth, J0_2(0, state)), 0.0f, g1_2.a, 1),
                        false,
                        G.a_2.e
                    )
                    j_2.a
                    val arrangement = j_2.g(g1_2.b)
                    val alignment = g0.c_2.k
                    val content = captureA as c0.d_2
                    val measurePolicy = t0_2.a(arrangement, alignment, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = g0.a_2.c(composer, modifier)
                    val factory = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, measurePolicy)
                    U.b_2.y(composer, E0.j_2.e, locals)
                    val setKeyHash = E0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        U2.C0_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.b_2.y(composer, E0.j_2.d, materialized)
                    content.e(rowScope, composer, 6)
                    composer.p(true)
                }
                return unit
            }
            13 -> {
                val composer = p1 as U.o_2
                val param1 = (p2 as Number).toInt()
                val occurrence = captureA as T0_2<*>
                if ((param1 and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The modifier is tagged "indicator" before the remembered layer block is
                    // attached.
                    val tagged = androidx.compose.ui.layout.a_2.c(modifierCompanion, "indicator")
                    val changedState = composer.g(occurrence)
                    var stateValue = composer.H()
                    // Z0_2(occurrence, 0) is rebuilt only when composer.g(occurrence) reports a
                    // change or the slot is empty, so the layer block follows the captured T0_2.
                    if (changedState || stateValue === emptySlot) {
                        stateValue = Z0_2(occurrence, 0)
                        composer.d0(stateValue)
                    }
                    val layered = androidx.compose.ui.graphics.a_2.a(tagged, stateValue as f7.c_2)
                    val color = (captureB as X0_2).c
                    T.l_2.a
                    q_2.a(androidx.compose.foundation.a_2.b(layered, color, B1_2.a(5, composer)), composer, 0)
                }
                return unit
            }
            14 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val state = captureA as F2_2
                    val colors = captureB as j2_2
                    // Both fields and the element between them are laid out by one policy built
                    // from j_2.a and g0.c_2.j.
                    val measurePolicy = t0_2.a(j_2.a, g0.c_2.j, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val materialized = g0.a_2.c(composer, modifierCompanion)
                    val factory = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, measurePolicy)
                    U.b_2.y(composer, E0.j_2.e, locals)
                    val setKeyHash = E0.j_2.g
                    if (composer.O || composer.H() != keyHash) {
                        U2.C0_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.b_2.y(composer, E0.j_2.d, materialized)
                    val width = T.s_2.k
                    val height = T.s_2.j
                    // Hour shown as 0-23, or as 1-12 in the 12-hour format.
                    D2_2.o(
                        androidx.compose.foundation.layout.c_2.i(modifierCompanion, width, height),
                        if (state.f()) state.b() % 24 else if (state.b() % 12 == 0) 12 else if (state.i()) state.b() - 12 else state.b(),
                        state, 0, colors, composer, 3078
                    )
                    // This fixed-size element sits between the field with index 0 and the field
                    // with index 1.
                    D2_2.n(androidx.compose.foundation.layout.c_2.i(modifierCompanion, D2_2.e, T.s_2.h), composer, 6)
                    // The second field passes state.c() unchanged with index 1; only the first
                    // value is adjusted by format.
                    D2_2.o(androidx.compose.foundation.layout.c_2.i(modifierCompanion, width, height), state.c(), state, 1, colors, composer, 3078)
                    composer.p(true)
                }
                return unit
            }
            15 -> {
                val direction = (p1 as Number).toFloat()
                val delta = (p2 as Number).toFloat()
                // Both numbers are written to the holder's j and k states through k, and the first
                // is also kept in captureB for the caller to read back.
                val holder = (captureA as S.o_2).a
                (holder.j as U.c0_2).k(direction)
                (holder.k as U.c0_2).k(delta)
                (captureB as Ref.FloatRef).element = direction
                return unit
            }
            16 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    (captureA as S1.n_2).k.e(captureB as R1.l_2, composer, 0)
                }
                return unit
            }
            17 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                // The list and collection are passed as captured, with the flags replaced by
                // U.b_2.B(1).
                v8.k_2.i(captureA as List<*>, captureB as Collection<*>, composer, U.b_2.B(1))
                return unit
            }
            18 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    w0.c_2.i(captureB as d0.c_2, captureA as c0.d_2, composer, 0)
                }
                return unit
            }
            19 -> {
                val composer = p1 as U.o_2
                val param1 = (p2 as Number).toInt()
                val context = captureA as R1.l_2
                if ((param1 and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The content called is taken from the destination stored in context.b, not
                    // from a capture, and the context itself is passed along with captureB.
                    val destination = context.b
                    (destination as S1.h_2).j.j(captureB as q.g_2, context, composer, 0)
                }
                return unit
            }
            20 -> {
                val composer = p1 as U.o_2
                val param1 = (p2 as Number).toInt()
                val cell = captureA as e1.v_2
                if (composer.K(param1 and 1, (param1 and 3) != 2)) {
                    val modLabel = M0.k_2.a(modifierCompanion, false, e1.c_2.i)
                    val composable = composer.i(cell)
                    var stateValue = composer.H()
                    if (composable || stateValue === emptySlot) {
                        stateValue = e1.j_2(cell, 1)
                        composer.d0(stateValue)
                    }
                    // The second value given to l7.o_2.u is 1.0f when cell.canCalculatePosition is
                    // true and 0.0f otherwise.
                    val groupLabel = l7.o_2.u(
                        androidx.compose.ui.layout.a_2.e(modLabel, stateValue as f7.c_2),
                        if (cell.canCalculatePosition) 1.0f else 0.0f
                    )
                    // The content is read from captureB's value on every call, so a new value
                    // takes effect the next time this branch runs. It is invoked inside the node
                    // emitted below.
                    val slotId = (captureB as U.Y_2<*>).value as f7.e_2
                    val label = e1.e_2.c
                    val label2 = composer.P
                    val composable3 = composer.m()
                    val groupLabel2 = g0.a_2.c(composer, groupLabel)
                    val groupLabel3 = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(groupLabel3)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, label)
                    U.b_2.y(composer, E0.j_2.e, composable3)
                    val versionKey = E0.j_2.g
                    if (composer.O || composer.H() != label2) {
                        U2.C0_2.u(label2, composer, label2, versionKey)
                    }
                    U.b_2.y(composer, E0.j_2.d, groupLabel2)
                    slotId.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.N()
                }
                return unit
            }
            21 -> {
                val param1 = (p1 as Number).toInt()
                val err = p2 as M0.n_2
                val layoutInfo = captureB as i0.c_2
                // m and h.r run only when captureA's b.b check on err.g returns false; otherwise
                // the call has no effect.
                if (!(captureA as F0.X0_2).b.b(err.g)) {
                    layoutInfo.m(param1, err)
                    layoutInfo.h.r(unit)
                }
                return unit
            }
            22 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    (captureA as f7.f_2).e(captureB as ArrayList<*>, composer, 0)
                }
                return unit
            }
            23 -> {
                val composer = p1 as U.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val style: P0.M_2
                    // Each style choice uses its own integer key with S and closes with p(false).
                    // The h style is used when captureB's value is true, and the n style
                    // otherwise.
                    if ((captureB as T0_2<*>).value as Boolean) {
                        composer.S(275365227)
                        style = (composer.k(I2_2.a) as H2_2).h
                        composer.p(false)
                    } else {
                        composer.S(275367339)
                        style = (composer.k(I2_2.a) as H2_2).n
                        composer.p(false)
                    }
                    val color = (composer.k(R.J_2.a) as R.H_2).s_3
                    // Only the text, color, style and composer are given values; the remaining
                    // arguments are placeholders whose use is set by the final mask value.
                    i2_2.c(captureA as P0.g_2, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, style, composer, 0, 131066)
                }
                return unit
            }
            24 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                (captureB as C8.r_2).b(captureA as c0.d_2, composer, U.b_2.B(7))
                return unit
            }
            25 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                P3.b_2.K(captureA as g0.p_2, captureB as U4.a_2, composer, U.b_2.B(7))
                return unit
            }
            26 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                l7.o_2.m(captureA as String, captureB as String, composer, U.b_2.B(1))
                return unit
            }
            27 -> {
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                app.util.actionSheet(captureA as androidx.compose.material3.SheetState, captureB as (Any?) -> Unit, composer, U.b_2.B(1))
                return unit
            }
            28 -> {
                val composer = p1 as U.o_2
                val param1 = (p2 as Number).toInt()
                val schedule = captureA as R4.n_2
                if ((param1 and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // A schedule whose d is "call", or whose n is Email, gets G5.j_2.A0. Any other
                    // schedule gets G5.n_2.d.
                    val icon = if (schedule.d != "call" && schedule.n != R4.o_2.Email) {
                        G5.n_2.d.value as S7.E_2
                    } else {
                        G5.j_2.A0.value as S7.E_2
                    }
                    m0.b_2.b(
                        h7.b_2.K(icon, composer), true, null, null,
                        null, null, null, captureB as f7.a_2, null, false, composer, 48, 892
                    )
                }
                return unit
            }
            else -> {
                // Handles kind 28's successors and every unlisted kind, passing captureB to
                // captureA's a.
                val composer = p1 as U.o_2
                (p2 as Number).toInt()
                (captureA as v.f_2).a(captureB as v.a_2, composer, U.b_2.B(1))
                return unit
            }
        }
    }
}
