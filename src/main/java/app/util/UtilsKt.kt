/*
 * Collects helpers that keep no state of their own: clamping that rejects reversed or empty
 * ranges, a 4x4-to-3x3 matrix copy, cursor column lookup with fallbacks, node-wrapping checks, and
 * four composables. Each composable builds a change mask from changed and from per-parameter
 * composer checks. It then either skips its body or emits nested nodes between paired group calls,
 * and finally stores a restart object in the scope from composer.r(). IconActionButton embeds
 * PulseIndicator, calculateMagnifierPosition and finalConstraints depend on coerceIn, and
 * isWrappable tests exactly the node shapes transformOrFail accepts.
 */
package app.util

import A.t0_2
import I.y0_2
import L.G0
import M.S_2
import R.C2_2
import R.G1_2
import R.G2_2
import R.H2_2
import R.I2_2
import R.d0_2
import R.g0_2
import R.i2_2
import U.D0_2
import U2.C0_2
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.buttons.IconActionButtonRestart
import app.habit.Reminder
import app.indicator.ModifierRestart
import app.lambdas.EventLambda
import app.lambdas.LauncherLambda
import app.main.state.MainState
import app.picker.ImagePickerButtonRestart
import app.resources.AppDrawables
import app.resources.AppStrings
import app.resources.DayNames
import app.resources.MoreStrings
import app.screens.ImagesPickedCallback
import app.sheets.TimePickerSheetContent

/**
 * Base type whose hashCode and toString switch on kind; kind is a final field initialized to 5, so
 * instances of any subclass take the 5 branch in both.
 */
abstract class Utils {
    // Selects the behaviour of hashCode and toString.
    @JvmField
    val kind: Int = 5

    /**
     * Hashes the toString result, so two instances whose strings are equal get the same hash code;
     * equals is not overridden, so equal hashes do not make them equal.
     */
    override fun hashCode(): Int {
        return when (kind) {
            5 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            5 -> kotlin.jvm.internal.x_2.a(javaClass).g()!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun exitGroupsTo(writer: D0_2, applier: U.c_2<*>, index: Int) {
            // Each pass reads writer.v again and stops once index lies strictly between writer.v
            // and writer.u, or once both v and index are 0; with v = 3, u = 10 and index = 5 it
            // returns at once. Otherwise it calls J, calls p on the applier when w(v) is true,
            // then calls i, so the loop ends only if those calls move v or u.
            while (true) {
                val parent = writer.v
                if (index > parent && index < writer.u || parent == 0 && index == 0) {
                    return
                }
                writer.J()
                if (writer.w(writer.v)) {
                    applier.p()
                }
                writer.i()
            }
        }

        @JvmStatic
        fun rememberStateHolder(composer: U.o_2): d0.f_2 {
            // Opens a group with a fixed key and closes it with composer.p(false) before
            // returning, so the two calls must stay paired. The holder comes from rememberSaveable
            // with no inputs, but its c field is reassigned on every call from
            // composer.k(d0.j_2.a), which may be null.
            composer.S(-796079677)
            val holder = SaveableUtils.rememberSaveable(arrayOf<Any?>(), d0.f_2.e, d0.g_2.f, composer, 3072, 4) as d0.f_2
            holder.c = composer.k(d0.j_2.a) as d0.h_2?
            composer.p(false)
            return holder
        }

        @JvmStatic
        suspend fun saveResponse(response: m6.c_2): m6.f_2 {
            // Suspends until UiUtils.readRemaining completes on the channel from response.e().d().
            // The new m6.f_2 keeps response.a, d() and e() and adds the converted packet.
            val channel = response.e().d()
            val packet = UiUtils.readRemaining(channel)
            val bytes = B3.b_2.I(packet as M6.d_2)
            return m6.f_2(response.a, response.d(), response.e(), bytes)
        }

        @JvmStatic
        fun saveLayer(canvas: n0.s_2, rect: m0.a_2, paint: n0.f_2) {
            n0.c_2.a(canvas).saveLayer(rect.a, rect.b, rect.c, rect.d, paint.a)
        }

        @JvmStatic
        fun registerDefault(builder: C7.e_2) {
            builder.t(E7.d_2(C7.E_2()))
        }

        // Writes the 4x4 values into the 3x3 layout expected by Matrix, then restores the array.
        @JvmStatic
        fun Matrix.setFromInternal(matrix: FloatArray) {
            // Only indices 0-8 are overwritten, and the values read here are enough to fill them
            // and then put them back. Read as a column-major 4x4, elements 0, 4, 12 form the first
            // 3x3 row, 1, 5, 13 the second and 3, 7, 15 the third, so row 2 and column 2 of the
            // 4x4 are dropped.
            val e0 = matrix[0]
            val e1 = matrix[1]
            val e2 = matrix[2]
            val e3 = matrix[3]
            val e4 = matrix[4]
            val e5 = matrix[5]
            val e6 = matrix[6]
            val e7 = matrix[7]
            val e8 = matrix[8]
            val e12 = matrix[12]
            val e13 = matrix[13]
            val e15 = matrix[15]
            matrix[0] = e0
            matrix[1] = e4
            matrix[2] = e12
            matrix[3] = e1
            matrix[4] = e5
            matrix[5] = e13
            matrix[6] = e3
            matrix[7] = e7
            matrix[8] = e15
            // setValues reads the first nine entries while they hold the 3x3 layout; for example,
            // a translation stored at 12 and 13 lands in Matrix slots 2 and 5.
            setValues(matrix)
            // Puts indices 0-8 back, so the caller's array ends as it started; 12, 13 and 15 were
            // only read.
            matrix[0] = e0
            matrix[1] = e1
            matrix[2] = e2
            matrix[3] = e3
            matrix[4] = e4
            matrix[5] = e5
            matrix[6] = e6
            matrix[7] = e7
            matrix[8] = e8
        }

        @JvmStatic
        fun k7.g_2.stepByTwo(): k7.e_2 {
            val first = this.a
            val last = this.b
            // Only the sign of c is kept: (1, 9, 1) becomes step 2 and (9, 1, -1) becomes step -2.
            // A c of 0 also gives -2, and a and b pass through unchanged.
            val step = if (this.c > 0) 2 else -2
            return k7.e_2(first, last, step)
        }

        @JvmStatic
        fun z6.C_2.copyFrom(url: z6.C_2) {
            this.a = url.a
            this.b = url.b
            this.c = url.c
            this.h = url.h
            this.e = url.e
            this.f = url.f
            // i receives a new z6.A_2 filled by appendAll from url.i rather than url.i itself, and
            // j is built from that new instance, so i and j refer to the same container after the
            // copy.
            val parameters = z6.A_2(1)
            UrlUtils.appendAll(parameters, url.i)
            this.i = parameters
            this.j = M.J_2(parameters)
            this.g = url.g
            this.d = url.d
        }

        @JvmStatic
        fun getActivityAnimationResource(context: Context, attr: Int): Int {
            // getResourceId returns the default -1 when the activity animation style has no value
            // for attr. recycle runs after the read and before the return, so the array is not
            // touched afterwards.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        // Combines the values of this node with those of every parent node.
        @JvmStatic
        fun h6.c_2.combinedValues(state: N5.e_2): FloatArray {
            // The array from this node's own D().s(state) is the accumulator. Each ancestor
            // reached through n is passed to k6.a_2.c alongside it until n is null, and that first
            // array is returned; a node with no parent returns its own values.
            val values = D().s(state)
            var node = n
            while (node != null) {
                k6.a_2.c(values, node.D().s(state))
                node = node.n
            }
            return values
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): k7.g_2 {
            // end - 1 would overflow at Int.MIN_VALUE, so that end returns k7.g_2.d instead.
            // Otherwise rangeUntil(2, 5) gives a = 2, b = 4, c = 1, and rangeUntil(5, 5) gives b =
            // 4, below a.
            if (end <= Int.MIN_VALUE) {
                return k7.g_2.d
            }
            return k7.g_2(start, end - 1, 1)
        }

        @JvmStatic
        fun PulseIndicator(modifier: g0.p_2?, composer: U.o_2, changed: Int) {
            composer.U(-1604685745)
            var current = modifier
            // (changed or 6) and 3 is 2 or 3 depending only on bit 0 of changed, so composer.N()
            // runs only when bit 0 is clear and composer.x() is true. IconActionButton passes
            // changed = 0, which leaves the choice to composer.x().
            if (((changed or 6) and 3) == 2 && composer.x()) {
                composer.N()
            } else {
                // Two values share the same 1400 timing: scale runs from 1.0 to 2.0 and fade from
                // 1.0 to 0.0. Scale sets both axes, and fade feeds the second argument of n0.u_2.b
                // for the border color.
                val scale = r.d_2.g(r.d_2.r(1, composer), 1.0f, 2.0f,
                        r.d_2.q(r.d_2.t(1400, 0, null, 6), null, 6), composer)
                val fade = r.d_2.g(r.d_2.r(1, composer), 1.0f, 0.0f,
                        r.d_2.q(r.d_2.t(1400, 0, null, 6), null, 6), composer)
                val scaleX = (scale.d.value as Number).toFloat()
                val scaleY = (scale.d.value as Number).toFloat()
                val base = g0.m_2.a
                val scaled = androidx.compose.ui.graphics.a_2.b(base, scaleX, scaleY, 0.0f, 0.0f, 0.0f, null, false,
                        131068)
                // The border width is 1 divided by the current scale, so it is 0.5 at scale 2.0
                // and width times scale stays 1.
                val borderWidth = 1 / (scale.d.value as Number).toFloat()
                val color = n0.u_2.b((composer.k(R.J_2.a) as R.H_2).a, (fade.d.value as Number).toFloat(), 0.0f,
                        0.0f, 0.0f, 14)
                val shape = H.e_2.a
                A.q_2.a(m2.y_2.m(androidx.compose.foundation.layout.c_2.h(
                        UiUtils.border(scaled, borderWidth, color, shape), 30f), shape), composer, 0)
                // After emitting, the restart object receives base rather than the modifier
                // argument; when the body is skipped it keeps modifier.
                current = base
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ModifierRestart(current, changed, 4)
            }
        }

        @JvmStatic
        fun createDensity(context: Context): b1.e_2 {
            val fontScale = context.resources.configuration.fontScale
            // When c1.b_2.a returns null for the current font scale, b1.n_2(fontScale) is used
            // instead.
            return b1.e_2(context.resources.displayMetrics.density, fontScale,
                    c1.b_2.a(fontScale) ?: b1.n_2(fontScale))
        }

        @JvmStatic
        fun ImagePickerButton(modifier: g0.p_2, label: String, maxItems: Int, textColor: Long, iconTint: Long,
                onEvent: f7.c_2<*, *>, composer: U.o_2, changed: Int) {
            composer.U(-68044184)
            // Bits 0x10 and 0x2400 are always set. maxItems contributes 256 or 128 and onEvent
            // 131072 or 65536, depending on what composer.e and composer.i return.
            val dirty = changed or 0x10 or (if (composer.e(maxItems)) 256 else 128) or 0x2400 or
                    (if (composer.i(onEvent)) 131072 else 65536)
            var text: String
            var contentColor = textColor
            var tint = iconTint
            // 0x12493 minus 74898 is 1, so this test needs bit 0 clear and bits 0x2, 0x10, 0x80,
            // 0x400, 0x2000 and 0x10000 set. With changed = 2 it holds only when
            // composer.e(maxItems) and composer.i(onEvent) both return false, since those choose
            // 128 and 65536 over 256 and 131072; composer.x() then decides.
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.N()
                text = label
            } else {
                composer.P()
                val resolved: Int
                // When bit 0 of changed is clear, or composer.w() is true, the label, textColor
                // and iconTint arguments are replaced. The label becomes the pickImageLabel
                // string, and the two colors become fields b and a of the color scheme read
                // through composer.k.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    // Clearing 0xfc70 removes the 0x10 and 0x2400 bits set above. It keeps 0x380
                    // for maxItems and 0x70000 for onEvent, which the cache checks below read.
                    resolved = dirty and 0xfc70.inv()
                    text = label
                } else {
                    text = h7.b_2.K(AppStrings.pickImageLabel.value as S7.E_2, composer)
                    val colorScheme = R.J_2.a
                    contentColor = (composer.k(colorScheme) as R.H_2).b
                    tint = (composer.k(colorScheme) as R.H_2).a
                    resolved = dirty and 0xfc70.inv()
                }
                composer.q()
                val empty = U.k_2.a
                // Several images can be picked when more than one is allowed.
                val launcher = if (maxItems > 1) {
                    // Both branches open two groups with S and close them with two p(false) calls,
                    // so the nesting matches whichever branch runs.
                    composer.S(120526232)
                    val contract = f.a_2(maxItems)
                    composer.S(-1878998491)
                    // The cached callback is rebuilt when the onEvent bits equal 131072 or the
                    // maxItems bits equal 256, the values chosen when composer.i or composer.e
                    // returned true. It is also rebuilt when the slot holds U.k_2.a. maxItems
                    // matters here because ImagesPickedCallback is built with it.
                    val invalid = ((resolved and 0x70000) == 131072) or ((resolved and 0x380) == 256)
                    var callback = composer.H()
                    if (invalid || callback === empty) {
                        callback = ImagesPickedCallback(maxItems, 1, onEvent)
                        composer.d0(callback)
                    }
                    val onResult = callback as f7.c_2<*, *>
                    composer.p(false)
                    val result = B3.b_2.K(contract, onResult, composer, 0)
                    composer.p(false)
                    result
                } else {
                    composer.S(121067895)
                    val contract = I1.I_2(1)
                    composer.S(655565057)
                    // Only onEvent is checked here, because EventLambda is built from onEvent
                    // alone.
                    val invalid = (resolved and 0x70000) == 131072
                    var callback = composer.H()
                    if (invalid || callback === empty) {
                        callback = EventLambda(7, onEvent)
                        composer.d0(callback)
                    }
                    val onResult = callback as f7.c_2<*, *>
                    composer.p(false)
                    val result = B3.b_2.K(contract, onResult, composer, 0)
                    composer.p(false)
                    result
                }
                val sized = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifier, 56f), 1.0f)
                composer.S(655565057)
                // The click lambda is cached the same way, and is rebuilt whenever composer.i
                // reports the launcher as changed.
                val launcherChanged = composer.i(launcher)
                var clickAction = composer.H()
                if (launcherChanged || clickAction === empty) {
                    clickAction = LauncherLambda(7, launcher)
                    composer.d0(clickAction)
                }
                val onClick = clickAction as f7.a_2<*>
                composer.p(false)
                val clickable = androidx.compose.foundation.a_2.e(sized, null, false, onClick, 7)
                val boxPolicy = A.q_2.d(g0.c_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxModifier = g0.a_2.c(composer, clickable)
                val factory = E0.j_2.b
                // Each node opens with W, then runs composer.l(factory) when composer.O is true
                // and composer.g0() otherwise. The setters that follow apply measure policy,
                // locals and modifier; the key hash is written only when O is true or composer.H()
                // differs from it.
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                val setMeasurePolicy = E0.j_2.f
                U.b_2.y(composer, setMeasurePolicy, boxPolicy)
                val setLocals = E0.j_2.e
                U.b_2.y(composer, setLocals, boxLocals)
                val setKeyHash = E0.j_2.g
                if (composer.O || composer.H() != boxKeyHash) {
                    C0_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = E0.j_2.d
                U.b_2.y(composer, setModifier, boxModifier)
                q8.d_2.b(androidx.compose.foundation.layout.b_2.a.b(), tint, 0.0f, 0.0f, 0.0f, 0.0f, composer, 0)
                val centerVertically = g0.c_2.k
                val center = A.j_2.e
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                // The same 8f feeds the row modifier and the spacer between icon and text, so
                // changing it moves both.
                val spacing = 8f
                val rowModifier = androidx.compose.foundation.layout.a_2.m(fillMaxSize, spacing, 0.0f, 2)
                val rowPolicy = t0_2.a(center, centerVertically, composer, 54)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = g0.a_2.c(composer, rowModifier)
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, setMeasurePolicy, rowPolicy)
                U.b_2.y(composer, setLocals, rowLocals)
                if (composer.O || composer.H() != rowKeyHash) {
                    C0_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                U.b_2.y(composer, setModifier, rowMaterialized)
                d0_2.b(S7.j_2.a(AppDrawables.imageIcon.value as S7.e_2, composer), text, null, tint, composer, 0, 4)
                A.c_2.d(composer, androidx.compose.foundation.layout.c_2.l(g0.m_2.a, spacing))
                i2_2.b(text, null, contentColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(I2_2.a) as H2_2).n, composer, 0, 0, 65530)
                // The two p(true) calls close the row and then the outer box, in the reverse order
                // of the two W calls.
                composer.p(true)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // When the body ran, the restart object gets the resolved text and colors rather
                // than the arguments; when it was skipped, text is label and the colors are the
                // arguments.
                scope.d = ImagePickerButtonRestart(modifier, text, maxItems, contentColor, tint, onEvent, changed)
            }
        }

        @JvmStatic
        fun IconActionButton(changed: Int, composer: U.o_2, onClick: f7.a_2<*>, modifier: g0.p_2,
                showPulse: Boolean) {
            composer.U(452990194)
            // modifier picks 4 or 2, showPulse 32 or 16 and onClick 256 or 128; unlike the other
            // composables here, changed comes first in the parameter list.
            val dirty = (if (composer.g(modifier)) 4 else 2) or changed or (if (composer.h(showPulse)) 32 else 16) or
                    (if (composer.i(onClick)) 256 else 128)
            // 0x93 minus 146 is 1, so this test needs bit 0 clear and bits 0x2, 0x10 and 0x80 set.
            // With changed = 0 that means composer.g, composer.h and composer.i all returned false
            // for their parameters.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                val center = g0.c_2.e
                val outerPolicy = A.q_2.d(center, false)
                val outerKeyHash = composer.P
                val outerLocals = composer.m()
                val outerModifier = g0.a_2.c(composer, g0.m_2.a)
                val factory = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                val setMeasurePolicy = E0.j_2.f
                U.b_2.y(composer, setMeasurePolicy, outerPolicy)
                val setLocals = E0.j_2.e
                U.b_2.y(composer, setLocals, outerLocals)
                val setKeyHash = E0.j_2.g
                if (composer.O || composer.H() != outerKeyHash) {
                    C0_2.u(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                val setModifier = E0.j_2.d
                U.b_2.y(composer, setModifier, outerModifier)
                val shape = H.e_2.a
                // The caller's modifier reaches only the inner, clickable box; the outer box is
                // built from g0.m_2.a.
                val clipped = m2.y_2.m(UiUtils.withElevation(modifier, 0.0f, shape, composer, 7), shape)
                val colorScheme = R.J_2.a
                val background = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.a_2.b(clipped,
                        (composer.k(colorScheme) as R.H_2).p, n0.N_2.a), 40f)
                composer.S(655565057)
                // The click wrapper is rebuilt when the onClick bits equal 256, the value chosen
                // when composer.i returned true, or when the slot holds U.k_2.a.
                val clickChanged = (dirty and 0x380) == 256
                var clickAction = composer.H()
                if (clickChanged || clickAction === U.k_2.a) {
                    clickAction = E.K_2(27, onClick)
                    composer.d0(clickAction)
                }
                val action = clickAction as f7.a_2<*>
                composer.p(false)
                val clickable = androidx.compose.foundation.a_2.e(background, null, false, action, 7)
                val innerPolicy = A.q_2.d(center, false)
                val innerKeyHash = composer.P
                val innerLocals = composer.m()
                val innerModifier = g0.a_2.c(composer, clickable)
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, setMeasurePolicy, innerPolicy)
                U.b_2.y(composer, setLocals, innerLocals)
                if (composer.O || composer.H() != innerKeyHash) {
                    C0_2.u(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                U.b_2.y(composer, setModifier, innerModifier)
                d0_2.b(S7.j_2.a(AppDrawables.actionIcon.value as S7.e_2, composer),
                        h7.b_2.K(MoreStrings.actionDescription.value as S7.E_2, composer), null,
                        (composer.k(colorScheme) as R.H_2).n, composer, 0, 4)
                composer.p(true)
                // The optional PulseIndicator sits inside an S/p(false) pair, so the group opens
                // and closes whether showPulse is true or false; the p(true) after it closes the
                // outer box.
                composer.S(2105692743)
                if (showPulse) {
                    PulseIndicator(null, composer, 0)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = IconActionButtonRestart(modifier, showPulse, onClick, changed)
            }
        }

        @JvmStatic
        fun transformOrFail(node: P5.e_2, transform: f7.c_2<*, *>, action: String): P5.e_2 {
            if (node is a6.g_2) {
                if (node.b == null) {
                    return a6.a_2(null, node.a, Q5.c_2(transform, node, 1), null)
                }
            }
            if (node is a6.h_2) {
                val first = node.a
                if (first is a6.g_2) {
                    val name = first.a
                    val second = node.b
                    val wrapper = Q5.c_2(transform, node, 2)
                    return a6.b_2(name, null, second, wrapper, null)
                }
            }
            throw IllegalStateException("Can't $action $node")
        }

        @JvmStatic
        fun TimePickerSheet(sheetState: G1_2, reminder: Reminder?, onApply: f7.c_2<*, *>, onDismiss: f7.a_2<*>,
                composer: U.o_2, changed: Int) {
            composer.U(-1984827180)
            // Each parameter is checked with the composer only when its bits in changed are zero;
            // otherwise those bits are taken from changed as given.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.g(sheetState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(reminder)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(onApply)) 256 else 128)
            }
            val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.i(onDismiss)) 2048 else 1024) else dirty
            // With changed = 0, the mask is 2 + 16 + 128 + 1024 = 1170 exactly when all four
            // checks return false, which is what this test needs besides composer.x().
            if ((dirtyAll and 0x493) == 1170 && composer.x()) {
                composer.N()
            } else {
                val hourText = reminder?.time
                // A null reminder or null time gives 0. Otherwise Integer.parseInt throws
                // NumberFormatException if the text taken by n7.j_2.u0 or t0 with 3 is not an
                // integer.
                val hour = if (hourText != null) Integer.parseInt(n7.j_2.u0(3, hourText)) else 0
                val minuteText = reminder?.time
                val minute = if (minuteText != null) Integer.parseInt(n7.j_2.t0(3, minuteText)) else 0
                val is24HourFormat =
                        DateFormat.is24HourFormat(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                val inputs = arrayOf<Any?>()
                val saver = L.K_2(R.L_2.p, R.s_2.p)
                // The C2_2 initializer is rebuilt when composer.e or composer.h reports hour,
                // minute or is24HourFormat as changed, or when the slot is empty.
                val invalid = composer.e(hour) or composer.e(minute) or composer.h(is24HourFormat)
                var initial = composer.H()
                val empty = U.k_2.a
                if (invalid || initial === empty) {
                    initial = C2_2(hour, minute, is24HourFormat)
                    composer.d0(initial)
                }
                val timeState = SaveableUtils.rememberSaveable(inputs, saver, initial as f7.a_2<*>, composer, 0, 4) as G2_2
                var scopeValue = composer.H()
                // The value from U.b_2.n is stored only when the slot is empty and is reused
                // afterwards; parameter changes do not rebuild it.
                if (scopeValue === empty) {
                    scopeValue = U.b_2.n(composer)
                    composer.d0(scopeValue)
                }
                val coroutineScope = scopeValue as r7.D_2
                val title = h7.b_2.K(AppStrings.timeSheetTitle.value as S7.E_2, composer)
                val content = c0.j_2.d(-2090932543,
                        TimePickerSheetContent(timeState, coroutineScope, onApply, sheetState, onDismiss, 1), composer)
                // Shifting by 3 moves sheetState's bits 0xE to 0x70 and onDismiss's bits 0x1C00 to
                // 0xE000. Each lands three bits higher, the same step as one position further
                // along, matching their places in the BottomSheet argument list. The other shifted
                // bits are masked out.
                val shifted = dirtyAll shl 3
                UiUtils.BottomSheet(null, sheetState, title, null, onDismiss, null, content, composer,
                        (shifted and 0x70) or 0x180000 or (shifted and 0xe000), 41)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = g0_2(sheetState, reminder, onApply, onDismiss, changed, 5)
            }
        }

        @JvmStatic
        fun unwrapAt(index: Int, list: List<*>): P5.e_2 {
            // An index outside the list throws from List.get, and an element that is not a P5.e_2
            // throws ClassCastException. Only an a6.a_2 is unwrapped to its c.
            val node = list[index] as P5.e_2
            return if (node is a6.a_2) node.c else node
        }

        // Returns the first wrapped node with one of the given names, else the node at the index.
        @JvmStatic
        fun findByName(list: List<*>, index: Int, vararg names: String): P5.e_2? {
            // Elements are scanned in list order and names in the order given, so the earliest
            // matching element wins. Elements that are not a6.a_2 are skipped, and an empty names
            // array goes straight to the fallback, whose element from R6.m_2.D0 is unwrapped like
            // unwrapAt, with null staying null.
            for (element in list) {
                val node = element as P5.e_2
                if (node is a6.a_2) {
                    for (name in names) {
                        if (node.b == name) {
                            return node.c
                        }
                    }
                }
            }
            val node = R6.m_2.D0(index, list) as P5.e_2?
            return if (node is a6.a_2) node.c else node
        }

        @JvmStatic
        fun calculateMagnifierPosition(textState: G0, selection: S_2, layoutState: L.D0_2, size: Long): Long {
            val position = selection.n()
            // Continues only when position, with bits 63 and 31 cleared, differs from the constant
            // returned at the end, and textState.d().b is non-empty. Every failed check below also
            // ends at that constant.
            if ((0x7fffffff7fffffffL and position) != 9205357640488583168L && textState.d().b.length != 0) {
                val range = textState.d().c
                val handle = selection.m()
                // A null handle gives -1 and the constant result; otherwise the switch map value
                // picks which half of range holds the offset.
                val branch = if (handle == null) -1 else M.e_2.`$SwitchMap$I$r0_2`[handle.ordinal]
                if (branch != -1) {
                    val offsetBits: Long
                    // Branches 1 and 2 take the upper 32 bits of range and branch 3 the lower 32,
                    // so range = (5 shl 32) or 9 gives 5 and 9 respectively. Any other branch
                    // value throws B7.c_2(0).
                    if (branch != 1 && branch != 2) {
                        if (branch != 3) {
                            throw B7.c_2(0)
                        }
                        offsetBits = range and 0xffffffffL
                    } else {
                        offsetBits = range shr 32
                    }
                    val offset = offsetBits.toInt()
                    val layoutResult = layoutState.b()
                    if (layoutResult != null) {
                        val paragraph = layoutResult.b
                        // x is the Float stored in the upper half of position, the same half that
                        // clampedX is written back to below.
                        val x = Float.fromBits((position shr 32).toInt())
                        val line = paragraph.d(offset)
                        val lineStart = layoutResult.f(line)
                        val lineEnd = paragraph.f(line)
                        // min and max order the two bounds first, because coerceIn throws
                        // IllegalArgumentException when the minimum exceeds the maximum.
                        val clampedX = coerceIn(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                        // A point is produced when b1.l_2.a(size, 0L) is true, or when clamping
                        // moved x by no more than half the integer in size's upper 32 bits. With
                        // 100 there, x = 40 clamped to 95 moves 55, more than 50, so the constant
                        // is returned.
                        if (b1.l_2.a(size, 0L) || !(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                            val lineTop = paragraph.g(line)
                            // The y value is midway between paragraph.g(line) and
                            // paragraph.b(line); for example, 10 and 30 give 20.
                            val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                            val xBits = clampedX.toRawBits().toLong()
                            // Packs clampedX into the upper 32 bits and centerY into the lower 32,
                            // the same layout that position uses.
                            var result = (centerY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
                            // Two further conversions follow, each applied only when its objects
                            // are non-null and B() returns true. When one is skipped, result keeps
                            // its previous value.
                            val coordinates = layoutState.d()
                            var converted: m0.c_2? = null
                            if (coordinates != null) {
                                val attached = if (!coordinates.B()) null else coordinates
                                if (attached != null) {
                                    result = q8.d_2.m(result, n2.q_2.I(attached))
                                }
                            }
                            val innerCoordinates = layoutState.d()
                            if (innerCoordinates != null) {
                                val attachedInner = if (!innerCoordinates.B()) null else innerCoordinates
                                if (attachedInner != null) {
                                    val decorationCoordinates = layoutState.d.value as C0.t_2?
                                    if (decorationCoordinates != null) {
                                        val attachedDecoration =
                                                if (!decorationCoordinates.B()) null else decorationCoordinates
                                        if (attachedDecoration != null) {
                                            val local = attachedDecoration.n(attachedInner, result)
                                            converted = m0.c_2(local)
                                        }
                                    }
                                    if (converted != null) {
                                        result = converted.a
                                    }
                                }
                            }
                            return result
                        }
                    }
                }
            }
            return 9205357640488583168L
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun coerceIn(value: Double, minimum: Double, maximum: Double): Double {
            // Reversed bounds throw before value is compared, while equal bounds return that
            // bound, so coerceIn(7.0, 3.0, 3.0) is 3.0. A NaN value fails both comparisons and
            // comes back as NaN.
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum +
                        " is less than minimum " + minimum + ".")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Float, minimum: Float, maximum: Float): Float {
            // Follows the same rules as the Double overload; calculateMagnifierPosition orders its
            // bounds before calling this one.
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum +
                        " is less than minimum " + minimum + ".")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Int, minimum: Int, maximum: Int): Int {
            // coerceIn(12, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0. finalConstraints
            // passes b1.a_2.j(constraints) as the minimum, so a value above its maxWidth throws
            // here.
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum +
                        " is less than minimum " + minimum + ".")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Int, range: k7.g_2): Int {
            val last = range.b
            val first = range.a
            // Emptiness comes from range.isEmpty() rather than from comparing a and b here, and
            // the message includes the range's own string.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < first) {
                return first
            }
            return if (value > last) last else value
        }

        @JvmStatic
        fun coerceIn(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException(C0_2.n(StringBuilder("Cannot coerce value to an empty range: maximum ")
                        .append(maximum).append(" is less than minimum "), minimum, '.'))
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        @JvmStatic
        fun coerceIn(value: Long, range: k7.i): Long {
            val last = range.b
            val first = range.a
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (value < first) {
                return first
            }
            return if (value > last) last else value
        }

        @JvmStatic
        fun coerceIn(value: Comparable<*>, range: k7.d_2): Comparable<*> {
            val end = range.b
            val start = range.a
            // range.c() is tested before any comparison, so an empty range throws even when value
            // equals a bound. value is replaced by start or end only when k7.d_2.d holds one way
            // and not the other.
            if (range.c()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (k7.d_2.d(value, start) && !k7.d_2.d(start, value)) {
                return start
            }
            return if (k7.d_2.d(end, value) && !k7.d_2.d(value, end)) end else value
        }

        @JvmStatic
        fun createDefault(): G7.g_2 {
            return G7.g_2(1, 2)
        }

        @JvmStatic
        fun finalConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // && binds tighter than ||, so maxWidth is Int.MAX_VALUE when softWrap is false with
            // overflow not 2, 4 or 5, or when b1.a_2.d(constraints) is false; otherwise it is
            // b1.a_2.h(constraints).
            val maxWidth = if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 ||
                    !b1.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                b1.a_2.h(constraints)
            }
            return ConstraintsUtils.createConstraints(0,
                    if (b1.a_2.j(constraints) != maxWidth) {
                        coerceIn(y0_2.q(maxIntrinsicWidth), b1.a_2.j(constraints), maxWidth)
                    } else {
                        maxWidth
                    },
                    0, b1.a_2.g(constraints))
        }

        @JvmStatic
        fun v2.o_2.generationalId(): v2.j_2 {
            return v2.j_2(this.a, this.t)
        }

        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            // Lookup tries the exact name, then the name wrapped in backticks, then a scan of
            // columnNames on API 25 and below when name is non-empty. The first index found is
            // returned.
            var columnIndex = cursor.getColumnIndex(name)
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`$name`")
                if (columnIndex < 0) {
                    // Older platforms may report columns with a table prefix.
                    var found = -1
                    if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                        val columnNames = cursor.columnNames
                        val dotName = ".$name"
                        val quotedName = E0.b_2.e('`', ".", name)
                        for (index in columnNames.indices) {
                            val column = columnNames[index]
                            // A column qualifies when it is at least two characters longer than
                            // name and n7.q_2.f0 matches it against ".name", or when it starts
                            // with a backtick and f0 matches it against the string from E0.b_2.e.
                            // The first qualifying index wins.
                            if (column.length >= name.length + 2 && (n7.q_2.f0(column, dotName, false) ||
                                    column[0] == '`' && n7.q_2.f0(column, quotedName, false))) {
                                found = index
                                break
                            }
                        }
                    }
                    columnIndex = found
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            // A failure while listing names is logged and replaced by "unknown", so the caller
            // still gets the IllegalArgumentException naming the missing column.
            val available: String = try {
                val columnNames = cursor.columnNames
                R6.k_2.p0(", ", columnNames)
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $available")
        }

        @JvmStatic
        fun formatDays(daysString: String, composer: U.o_2): String {
            composer.S(57842167)
            // Each comma-separated part goes through n7.j_2.X0 and toString before
            // Integer.parseInt, which throws NumberFormatException for a part that is not an
            // integer after that step.
            val parts = n7.j_2.N0(daysString, arrayOf(","))
            val days = ArrayList<Int>(R6.o_2.n0(parts, 10))
            for (part in parts as Iterable<String>) {
                days.add(Integer.parseInt(n7.j_2.X0(part).toString()))
            }
            val names = a.a_2.m0(DayNames.all(), composer)
            val selected = ArrayList<Any?>()
            var index = 0
            // Names are walked in their own order, so "3,1" and "1,3" select the same names in the
            // same order, and a repeated day such as "1,1" selects its name once. Numbers with no
            // matching position select nothing.
            for (dayName in names as Iterable<*>) {
                val next = index + 1
                if (index < 0) {
                    R6.n_2.m0()
                    throw NullPointerException()
                }
                // Days are numbered from 1.
                if (days.contains(next)) {
                    selected.add(dayName)
                }
                index = next
            }
            // The selected names go to R6.m_2.H0, and the group opened by composer.S at the start
            // is closed before returning.
            val result = R6.m_2.H0(selected, null, null, null, null, 63)
            composer.p(false)
            return result
        }

        @JvmStatic
        fun P5.e_2.isWrappable(): Boolean {
            return this is a6.g_2 && this.b == null || this is a6.h_2 && this.a is a6.g_2
        }

        @JvmStatic
        fun isHardware(config: Bitmap.Config?): Boolean {
            // Bitmap.Config.HARDWARE exists from API 26, and the SDK check comes first so that
            // constant is not read below that level; a null config gives false.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }
    }
}
