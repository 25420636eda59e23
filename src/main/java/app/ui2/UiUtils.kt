/*
 * Collects stateless helpers for the UI: splitting and packing 64-bit pairs of values, small file,
 * stream and content-URI routines, unsigned integer parsing, builders for G7 format trees, and
 * composable functions that each take a composer plus a changed bitmask. The object has no fields,
 * so calls share nothing but their arguments. Several helpers chain: raw-resource copying runs
 * through copyStreamToFile and closeQuietly, hex parsing through parseIntOrNull, buildRepetition
 * through buildSequence, renderAsyncImage through renderImagePainter, and showDialogHost through
 * observeEntryLifecycles. Every composable computes a dirty mask, either calls composer.N() or
 * emits its body, then stores a re-invocation object on composer.r()'s result when there is one.
 */
package app.ui2

import A.B_2
import A.J0_2
import A.M0_2
import A.t0_2
import C.C_2
import C0.J_2
import C0.e0_2
import C2.w_2
import E.K_2
import F0.L0_2
import F0.U_2
import G7.A_2
import O5.Z0_2
import O5.a1_2
import P0.L_2
import P0.M_2
import P4.D_2
import R.H2_2
import R.H_2
import R.I2_2
import R.P0_2
import R.S1_2
import R.d0_2
import R.g0_2
import R.i2_2
import R.x1_2
import S7.E_2
import U0.x_2
import U2.C0_2
import X4.F_2
import X5.O_2
import X5.P_2
import X5.Q_2
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import coil3.compose.internal.ContentPainterElement
import app.ui.indicator.X_2
import app.ui.indicator.Z_2
import app.ui.indicator.a0_2
import app.ui.indicator.b0_2
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import m2.y_2
import n0.N_2
import w.H0_2

object UiUtils {
    /**
     * Takes one 32-bit half of the Long from layoutInfo.g(): the low half when layoutInfo.e is
     * Vertical, the high half for any other value. Example: g() = 0x00000005_00000007 gives 7 for
     * Vertical and 5 otherwise; the shr 32 sign-extends, but toInt() keeps only the low 32 bits of
     * what is left.
     */
    fun getAxisOffset(layoutInfo: E.y_2): Int =
        if (layoutInfo.e == H0_2.Vertical) {
            layoutInfo.g() and 0xFFFFFFFFL
        } else {
            layoutInfo.g() shr 32
        }.toInt()

    /**
     * Returns a packed float pair for a handle at character offset, x in the high 32 bits and y in
     * the low 32 bits, both as raw float bits. When the line index paragraphs.d gives for offset
     * is not below paragraphs.f, the packed constant is returned and no coordinates are computed.
     */
    fun getCursorOffset(layoutResult: P0.J_2, offset: Int, isStartHandle: Boolean, areHandlesCrossed: Boolean): Long {
        val paragraphs = layoutResult.b
        val size = layoutResult.c
        val line = paragraphs.d(offset)
        // Packed unspecified offset
        if (line >= paragraphs.f) return 9205357640488583168L
        // Picks the character that decides the flag passed to layoutResult.e: a start handle that
        // is not crossed, or an end handle that is crossed, uses offset itself; the other two
        // cases use the character before it, floored at 0 so offset 0 never becomes -1.
        val directionOffset =
            if (isStartHandle && !areHandlesCrossed || !isStartHandle && areHandlesCrossed) offset else Math.max(offset - 1, 0)
        // x comes from layoutResult.e, whose second argument is true when layoutResult.a of the
        // chosen offset equals paragraphs.i(offset); X5.e_2.m also receives 0f and the high 32
        // bits of size, turned into an Int and then a Float.
        val x =
            X5.e_2.m(
                layoutResult.e(offset, layoutResult.a(directionOffset) == paragraphs.i(offset)),
                0f,
                (size shr 32).toInt().toFloat(),
            )
        // y is paragraphs.b(line), passed to X5.e_2.m with 0f and the low 32 bits of size.
        val y =
            X5.e_2.m(
                paragraphs.b(line),
                0f,
                (size and 0xFFFFFFFFL).toInt().toFloat(),
            )
        // y's bits are masked before the OR because a negative float such as -1f has raw bits
        // 0xBF800000, which sign-extend when widened to Long and would otherwise overwrite x in
        // the high word.
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (
            java.lang.Float.floatToRawIntBits(y).toLong() and
                0xFFFFFFFFL
        )
    }

    /**
     * Packs event.a.x and event.a.y into one Long in the same layout as getCursorOffset: x's raw
     * bits high, y's raw bits low. For x = 1f and y = 2f the result is 0x3F800000_40000000.
     */
    fun dragPosition(event: j0.c_2): Long {
        val dragEvent = event.a
        val x = dragEvent.x
        val y = dragEvent.y
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (
            java.lang.Float.floatToRawIntBits(y).toLong() and
                0xFFFFFFFFL
        )
    }

    /**
     * Same split as getAxisOffset but keyed on state.o and state.g(): low 32 bits for Vertical,
     * high 32 bits for any other value.
     */
    fun getAxisOffsetState(state: C.w_2): Int =
        if (state.o == H0_2.Vertical) {
            state.g() and 0xFFFFFFFFL
        } else {
            state.g() shr 32
        }.toInt()

    /**
     * Builds a fixed-size pool whose threads come from m2.b_2(threadFactoryFlag); the size is one
     * less than the processor count, held between 2 and 4.
     */
    fun newThreadPool(threadFactoryFlag: Boolean): ExecutorService {
        val factory =
            m2.b_2(threadFactoryFlag)
        // Worked sizes: 8 processors give 7, capped to 4; 3 processors give 2; a single processor
        // gives 0, raised to 2, so the pool never has fewer than two or more than four threads.
        val size = Runtime.getRuntime().availableProcessors() - 1
        val service =
            Executors.newFixedThreadPool(
                Math.max(2, Math.min(size, 4)),
                factory,
            )
        return service
    }

    /**
     * Keeps at most one f2.c_2 in refHolder.a: the stored one is returned while its a_3 equals
     * database, otherwise a new holder for database is stored and returned, replacing the old one.
     */
    fun getOrCreateDatabaseHolder(
        refHolder: C_2,
        database: SQLiteDatabase,
    ): f2.c_2 {
        // The cast targets the nullable type, so an empty slot yields null, while a slot holding
        // some other type throws ClassCastException here.
        val cached = refHolder.a as f2.c_2?
        if (cached != null && cached.a_3 == database) {
            return cached
        }
        val holder = f2.c_2(database)
        refHolder.a = holder
        return holder
    }

    /**
     * Returns true only when the category Character.getType reports for codePoint equals one of
     * the seven codes compared below; any other category gives false.
     */
    fun isPunctuation(
        codePoint: Int,
    ): Boolean {
        val type = Character.getType(codePoint)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    /**
     * Passes key and value.toString() to target.a.e, and does nothing when value is null; key may
     * itself be null and is passed through unchanged.
     */
    fun putParamIfNotNull(
        target: r6.f_2,
        key: String?,
        value: Any?,
    ) {
        if (value != null) {
            target.a.e(key, value.toString())
        }
    }

    /**
     * Like putParamIfNotNull but writes through target.a.j.e and takes a non-null key; a null
     * value leaves target untouched.
     */
    fun putHeaderIfNotNull(
        target: u6.d_2,
        key: String,
        value: Any?,
    ) {
        if (value != null) {
            target.a.j.e(key, value.toString())
        }
    }

    /**
     * Copies up to length bytes from the chain of segments in source into destination from
     * destinationOffset on, returning how many bytes were copied, or -1 when none were and
     * source.f() is true. Each segment ends up either in N6.c_2.a, when the copy is done or fails,
     * or in N6.c_2.f, which yields the next segment.
     */
    fun readAvailable(source: M6.h_2, destination: ByteBuffer, destinationOffset: Long, length: Long): Long {
        var targetOffset = destinationOffset
        var remaining = length
        // N6.c_2.e(source, 1) gives the first segment; null skips the loop, so the result is 0, or
        // -1 if source.f() holds.
        var head = N6.c_2.e(source, 1)
        while (head != null) {
            val current = head
            // release tells the catch block whether the current segment still needs N6.c_2.a; it
            // turns false just before N6.c_2.f takes the segment, so a failure inside that call
            // does not also pass the segment to N6.c_2.a.
            var release = true
            var finished = false
            var next: N6.b_2? = null
            try {
                // Copies the smaller of the bytes still wanted and the segment's readable span c -
                // b. Example: length 10 over segments of 6 and 8 readable bytes copies 6, then 4
                // from the second, leaving 4 unread there.
                val size = Math.min(remaining, (current.c - current.b).toLong()).toInt()
                val memory = current.a
                val offset = current.b.toLong()
                val count = size.toLong()
                // The three checks reject values at or above Int.MAX_VALUE because K6.b_2.a takes
                // Int arguments; each reports the value and its name through N6.c_2.c and then
                // throws NullPointerException.
                if (offset >= 2147483647L) {
                    N6.c_2.c(offset, "offset")
                    throw NullPointerException()
                }
                if (count >= 2147483647L) {
                    N6.c_2.c(count, "length")
                    throw NullPointerException()
                }
                if (targetOffset >= 2147483647L) {
                    N6.c_2.c(targetOffset, "destinationOffset")
                    throw NullPointerException()
                }
                // Copies count bytes from memory at the segment's position b into destination at
                // targetOffset, then hands the same count to current.c before the counters move
                // on.
                K6.b_2.a(memory, destination, offset.toInt(), count.toInt(), targetOffset.toInt())
                current.c(size)
                remaining -= count
                targetOffset += count
                // Zero remaining ends the walk after the current segment goes to N6.c_2.a;
                // otherwise the loop continues with the segment N6.c_2.f returns, and a null from
                // it stops the loop.
                if (remaining <= 0L) {
                    finished = true
                } else {
                    release = false
                    next = N6.c_2.f(source, current)
                }
            } catch (e: Throwable) {
                if (release) {
                    N6.c_2.a(source, current)
                }
                throw e
            }
            if (finished) {
                N6.c_2.a(source, current)
                break
            }
            head = next
        }
        // length - remaining is the number of bytes copied. A length of 0 copies nothing: the
        // first segment is released at once and the result is 0, or -1 when source.f() is true.
        val result = length - remaining
        if (result == 0L && source.f()) {
            return -1L
        }
        return result
    }

    /**
     * Maps everything behind uri read-only into memory, or returns null when the resolver gives no
     * descriptor or any IOException occurs, including a missing file. use closes the stream and
     * then the descriptor on the way out; a mapped buffer stays valid after its channel is closed,
     * so the returned buffer outlives both. Exceptions other than IOException propagate.
     */
    fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
        val resolver = context.contentResolver
        try {
            val fd = resolver.openFileDescriptor(uri, "r", null) ?: return null

            fd.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { fis ->
                    val fileChannel = fis.channel
                    val startOffset = 0L
                    // The mapping runs from 0 to the channel's size at this moment, so an empty
                    // file gives a zero-length buffer.
                    val declaredLength = fileChannel.size()
                    return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
                }
            }
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * For a Z0_2 and more than one sample, averages its raw values at evenly spaced times across a
     * window centred on the current time; any other animatable, or samples of 1 or less, simply
     * returns animatable.b(state). Numbers are averaged as floats and lists element by element.
     */
    fun sampleAverage(animatable: a1_2, state: N5.e_2, window: Float, samples: Int): Any {
        if (animatable is Z0_2 && samples > 1) {
            val halfWindow = window / 2f
            // The centre is o7.a_2.d(state.a()) divided by 1000; sample times run from time -
            // window/2 to time + window/2 inclusive, because the step spreads the full window over
            // samples - 1 gaps.
            val time = o7.a_2.d(state.a()) / 1000f
            val start = time - halfWindow
            // Worked: window 1, samples 3, centre 2 give start 1.5 and step 0.5, so samples at
            // 1.5, 2.0 and 2.5; raw values 1, 2 and 6 sum to 9 and average 3.
            val step = (time + halfWindow - start) / (samples - 1)
            var result: Any? = null
            for (i in 0 until samples) {
                var value: Any? = state.b(i * step + start, animatable::raw)
                // Number branch: the first number starts the running sum, each later number is
                // added to it, and the assignment after the branch stores the new total.
                if ((result == null || result is Number) && value is Number) {
                    if (result != null) {
                        val floatValue = (result as Number).toFloat()
                        value = value.toFloat() + floatValue
                    }
                } else {
                    // A value that cannot join the running sum is skipped: a list after numbers, a
                    // number after a list, or anything that is neither a number nor a list.
                    if ((result != null && result !is List<*>) || value !is List<*>) {
                        continue
                    }
                    // Once a list is held, each element of value is added into it in place,
                    // indexed over the held list's size, and continue skips the assignment because
                    // the held list already carries the sum.
                    if (result != null) {
                        @Suppress("UNCHECKED_CAST")
                        val sums = result as MutableList<Any?>
                        val size = sums.size
                        for (index in 0 until size) {
                            val floatValue = (sums[index] as Number).toFloat()
                            sums[index] = (value[index] as Number).toFloat() + floatValue
                        }
                        continue
                    }
                    // The first list goes through R6.m_2.Y0 and what that returns becomes the
                    // running sum that later lists add into.
                    value = R6.m_2.Y0(value as Collection<*>)
                }
                result = value
            }
            // The divisor is samples, the number of sample times, both for a number total and for
            // each element of a list total.
            if (result is Number) {
                result = result.toFloat() / samples
            } else if (result is MutableList<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = result as MutableList<Float>
                val lastIndex = R6.n_2.g0(list)
                for (index in 0..lastIndex) {
                    list[index] = list[index] / samples
                }
            }
            // If every sample was skipped, result is still null and !! throws
            // NullPointerException.
            return result!!
        }
        return animatable.b(state)
    }

    /**
     * Combines buildSequence results into a G7.s_2 tree driven by three widths: length (minLength
     * or 1), maxWithSign (maxLength or Int.MAX_VALUE) and padding (spacePadding or 0). When
     * withMinus is set, the first two each grow by one, so every width counts the sign.
     */
    fun buildRepetition(
        minLength: Int?,
        maxLength: Int?,
        spacePadding: Int?,
        setter: G7.a_2,
        name: String,
        withMinus: Boolean,
    ): G7.s_2 {
        var length = (minLength ?: 1) + if (withMinus) 1 else 0
        val maxWithSign = if (maxLength != null) maxLength + (if (withMinus) 1 else 0) else Int.MAX_VALUE
        val padding = spacePadding ?: 0
        // min is the smaller of the upper width and the padding; when length already reaches it,
        // no space alternatives are needed and one buildSequence from length to maxWithSign is the
        // whole result.
        val min = Math.min(maxWithSign, padding)
        if (length >= min) {
            return buildSequence(withMinus, setter, name, length, maxWithSign)
        }
        // Otherwise format starts as the exact width length, and each loop pass wraps it in a
        // G7.s_2 offering either the exact next width or a single-space G7.u_2 followed by the
        // previous format. Example without minus, minLength 1, padding 3: width 1, then 2 or
        // space+1, then 3 or space+(2 or space+1).
        var format = buildSequence(withMinus, setter, name, length, length)
        val empty = R6.u_2.a
        while (length < min) {
            length++
            format =
                G7.s_2(
                    empty,
                    R6.k_2.W(
                        arrayOf<G7.s_2>(
                            buildSequence(withMinus, setter, name, length, length),
                            v2.f_2.t(R6.k_2.W(arrayOf<G7.s_2>(G7.s_2(m0.b_2.M(G7.u_2(" ")), empty), format))),
                        ),
                    ),
                )
        }
        // Padding wider than maxWithSign puts padding - maxWithSign spaces in front of format,
        // e.g. padding 5 with maxLength 3 prepends two; padding equal to it returns format
        // unchanged.
        if (padding > maxWithSign) {
            return v2.f_2.t(
                R6.k_2.W(
                    arrayOf<G7.s_2>(
                        G7.s_2(m0.b_2.M(G7.u_2(n7.q_2.j0(padding - maxWithSign, " "))), empty),
                        format,
                    ),
                ),
            )
        }
        return if (padding == maxWithSign) {
            format
        } else {
            G7.s_2(
                empty,
                R6.k_2.W(arrayOf<G7.s_2>(buildSequence(withMinus, setter, name, padding + 1, maxWithSign), format)),
            )
        }
    }

    /**
     * Returns a G7.s_2 whose parts are an optional "-" G7.u_2 followed by a G7.k_2 around an A_2
     * built from the bounds with the sign's width taken off.
     */
    fun buildSequence(
        withMinus: Boolean,
        setter: G7.a_2,
        name: String,
        minLength: Int,
        maxLength: Int,
    ): G7.s_2 {
        val sign = if (withMinus) 1 else 0
        // maxLength must leave room for at least one character past the sign, so 0, or 1 together
        // with withMinus, fails check with IllegalStateException.
        check(maxLength >= sign + 1)
        val builder = m0.b_2.B()
        if (withMinus) {
            builder.add(G7.u_2("-"))
        }
        // Example: withMinus with bounds 3..5 yields "-" followed by A_2(2, 4, setter, name,
        // true).
        builder.add(G7.k_2(m0.b_2.M(A_2(minLength - sign, maxLength - sign, setter, name, withMinus))))
        val parts = m0.b_2.v(builder)
        return G7.s_2(parts, R6.u_2.a)
    }

    /**
     * Emits P3.b_2.L with content from c0.j_2.d over K4.d_2(modifier, 1), unless the dirty test
     * leads to composer.N() instead; modifier is the only argument the composer is asked about.
     */
    fun showPreview(
        modifier: g0.p_2,
        composer: U.o_2,
        changed: Int,
    ) {
        composer.U(-291038279)
        // The value 4 or 2 from composer.g(modifier) is merged with changed, but only bits 0 and 1
        // are tested: the body is skipped when they read exactly 2 and composer.x() returns true.
        if ((((if (composer.g(modifier)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            P3.b_2.L(null, c0.j_2.d(-253091077, K4.d_2(modifier, 1), composer), composer, 48)
        }
        // When composer.r() returns an object, its d field receives K4.d_2(modifier, changed, 2),
        // built from this call's own arguments.
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = K4.d_2(modifier, changed, 2)
        }
    }

    /**
     * Emits a row whose modifier chain applies backgroundColor and the shape from H.e_2.a(4f);
     * inside it sit the text, weighted through LayoutWeightElement(1.0f, true), and a box sized by
     * c_2.h(..., 20f) whose click handler wraps onDismissClick.
     */
    fun showDismissBanner(
        backgroundColor: Long,
        textColor: Long,
        iconColor: Long,
        text: String,
        onDismissClick: f7.a_2,
        composer: U.o_2,
        changed: Int
    ) {
        var currentTextColor = textColor
        var currentIconColor = iconColor
        composer.U(653200447)
        // backgroundColor's group is 16 or 32, text's 8192 or 16384 and onDismissClick's 65536 or
        // 131072, the higher value when the composer reports a change; 0x480 puts the low value
        // into the textColor and iconColor groups without asking the composer.
        val dirty = changed or (if (composer.f(backgroundColor)) 32 else 16) or 0x480 or
            (if (composer.g(text)) 16384 else 8192) or (if (composer.i(onDismissClick)) 131072 else 65536)
        // 0x12493 selects bit 0, bit 1 and the low bit of each group; equality with 74898 needs
        // bit 1 set, bit 0 clear and every group at its low value. If composer.f(backgroundColor)
        // returns true, bit 5 is set instead of bit 4, so the test fails, unless changed already
        // carried bit 4, and the row is emitted.
        if ((0x12493 and dirty) == 74898 && composer.x()) {
            composer.N()
        } else {
            composer.P()
            val dirtyAfterDefaults: Int
            // With changed bit 0 set and composer.w() false, composer.N() runs and the passed
            // colours stay; on the other path both textColor and iconColor become field n of the
            // H_2 read from R.J_2.a. Either way bits 7..12, the two colour groups, are cleared.
            if ((changed and 1) != 0 && !composer.w()) {
                composer.N()
                dirtyAfterDefaults = dirty and 0x1f80.inv()
            } else {
                val colors = R.J_2.a
                currentTextColor = (composer.k(colors) as H_2).n
                currentIconColor = (composer.k(colors) as H_2).n
                dirtyAfterDefaults = dirty and 0x1f80.inv()
            }
            composer.q()
            val companion = g0.m_2.a
            val rowModifier =
                androidx.compose.foundation.a_2.b(
                    y_2.m(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), H.e_2.a(4f)),
                    backgroundColor,
                    N_2.a,
                )
            // Each layout node here reads its policy, the composite hash, the locals and the
            // materialized modifier, calls composer.W(), then composer.l(constructor) or
            // composer.g0() depending on composer.O, and applies the values through U.b_2.y. The
            // hash goes through C0_2.u only when composer.O is set or composer.H() differs from
            // it. The same sequence repeats for every node in this file.
            val rowPolicy = t0_2.a(A.j_2.a, g0.c_2.j, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = g0.a_2.c(composer, rowModifier)
            val constructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = E0.j_2.f
            U.b_2.y(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = E0.j_2.e
            U.b_2.y(composer, setLocalMap, rowLocals)
            val setCompositeHash = E0.j_2.g
            if (composer.O || composer.H() != rowHash) {
                C0_2.u(rowHash, composer, rowHash, setCompositeHash)
            }
            val setModifier = E0.j_2.d
            U.b_2.y(composer, setModifier, rowMaterialized)
            val verticalPadding = 10f
            val horizontalPadding = 16f
            val textModifier = androidx.compose.foundation.layout.a_2.l(companion, horizontalPadding, verticalPadding)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            // (dirtyAfterDefaults shr 12) and 0xe moves text's group from bits 13..14 down to bits
            // 1..2, the slot of i2_2.b's first argument, which is text.
            i2_2.b(
                text, textModifier.S(LayoutWeightElement(1.0f, true)), currentTextColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(I2_2.a) as H2_2).b, composer, (dirtyAfterDefaults shr 12) and 0xe, 0, 65528,
            )
            val iconModifier =
                androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.a_2.o(companion, 0.0f, verticalPadding, horizontalPadding, verticalPadding, 1),
                    20f,
                )
            composer.S(655565057)
            // The handler K_2(15, onDismissClick) is rebuilt and stored with composer.d0 only when
            // onDismissClick's group reads 131072 or composer.H() returns the U.k_2.a sentinel;
            // otherwise the stored handler is reused.
            val dismissChanged = (dirtyAfterDefaults and 0x70000) == 131072
            var dismiss = composer.H()
            if (dismissChanged || dismiss == U.k_2.a) {
                dismiss = K_2(15, onDismissClick)
                composer.d0(dismiss)
            }
            composer.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(iconModifier, null, false, dismiss as f7.a_2, 7)
            val boxPolicy = A.q_2.d(g0.c_2.e, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = g0.a_2.c(composer, clickableModifier)
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setMeasurePolicy, boxPolicy)
            U.b_2.y(composer, setLocalMap, boxLocals)
            if (composer.O || composer.H() != boxHash) {
                C0_2.u(boxHash, composer, boxHash, setCompositeHash)
            }
            U.b_2.y(composer, setModifier, boxMaterialized)
            // d0_2.b receives the image from S7.j_2.a(G5.e_2.b()), the string resolved from
            // G5.n_2.u, and currentIconColor.
            d0_2.b(
                S7.j_2.a(G5.e_2.b(), composer),
                h7.b_2.K(G5.n_2.u.value as E_2, composer),
                null,
                currentIconColor,
                composer,
                0,
                4,
            )
            composer.p(true)
            composer.p(true)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            // The restart object gets currentTextColor and currentIconColor, so after the default
            // path it carries the colours read from R.J_2.a rather than the ones passed in.
            restartScope.d = app.ui.indicator.Y_2(backgroundColor, currentTextColor, currentIconColor, text, onDismissClick, changed)
        }
    }

    /**
     * Emits a clickable row holding an icon sized by c_2.h(companion, 24f), the weighted text, and
     * a trailing image from G5.e_2.n; clicks run a k5.p_2 wrapper around onClick.
     */
    fun showListItem(
        text: String,
        icon: F_2?,
        isEnabled: Boolean,
        onClick: f7.a_2,
        composer: U.o_2,
        changed: Int
    ) {
        var enabledState = isEnabled
        composer.U(1374460650)
        // text's group is 16 or 32, icon's 128 or 256 and onClick's 8192 or 16384; 0xc00 fills
        // isEnabled's group without asking the composer. 0x2493 against 9362 applies the same
        // all-low rule as the other functions.
        val dirty = changed or (if (composer.g(text)) 32 else 16) or (if (composer.i(icon)) 256 else 128) or 0xc00 or
            (if (composer.i(onClick)) 16384 else 8192)
        if ((dirty and 0x2493) == 9362 && composer.x()) {
            composer.N()
        } else {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val companion = g0.m_2.a
            val rowModifier =
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 56f),
                    16f,
                    0.0f,
                    2,
                )
            composer.S(655565057)
            // The click wrapper is rebuilt when onClick's group reads 16384 or the slot holds
            // U.k_2.a.
            val clickChanged = (0xe000 and dirty) == 16384
            var click = composer.H()
            val empty = U.k_2.a
            if (clickChanged || click == empty) {
                click = k5.p_2(6, onClick)
                composer.d0(click)
            }
            composer.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, null, false, click as f7.a_2, 7)
            val rowPolicy = t0_2.a(A.j_2.a, g0.c_2.k, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = g0.a_2.c(composer, clickableModifier)
            val constructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, E0.j_2.f, rowPolicy)
            U.b_2.y(composer, E0.j_2.e, rowLocals)
            val setCompositeHash = E0.j_2.g
            if (composer.O || composer.H() != rowHash) {
                C0_2.u(rowHash, composer, rowHash, setCompositeHash)
            }
            U.b_2.y(composer, E0.j_2.d, rowMaterialized)
            composer.S(-1927292787)
            // With an icon, Q_2.o(context, icon.d) runs only while the slot holds U.k_2.a, so the
            // first image for this position is kept and handed to L8.a_2.F with X5.b_2.J(icon.e).
            // Without an icon, m0.b_2.d receives the image from G5.e_2.d() and an empty string at
            // the same 24 size.
            if (icon != null) {
                composer.S(-1927270436)
                val iconModifier = androidx.compose.foundation.layout.c_2.h(companion, 24f)
                composer.S(-662257955)
                var image = composer.H()
                if (image == empty) {
                    image = Q_2.o(context, icon.d)
                    composer.d0(image)
                }
                composer.p(false)
                L8.a_2.F(image, X5.b_2.J(icon.e), iconModifier, null, composer, 384, 2040)
                composer.p(false)
            } else {
                composer.S(-1926979811)
                val iconModifier = androidx.compose.foundation.layout.c_2.h(companion, 24f)
                m0.b_2.d(S7.j_2.a(G5.e_2.d(), composer), "", iconModifier, null, composer, 432, 120)
                composer.p(false)
            }
            composer.p(false)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            val textModifier =
                androidx.compose.foundation.layout.a_2.o(LayoutWeightElement(1.0f, true), 8f, 0.0f, 0.0f, 0.0f, 14)
            // The text takes style field n of the H2_2 from I2_2.a and colour field b of the H_2
            // from R.J_2.a; (dirty shr 3) and 0xe moves text's group from bits 4..5 to bits 1..2.
            val textStyle = (composer.k(I2_2.a) as H2_2).n
            val colors = R.J_2.a
            i2_2.b(
                text, textModifier, (composer.k(colors) as H_2).b, 0L, 0L,
                null, 0L, 0, false,
                0, 0, textStyle,
                composer, (dirty shr 3) and 0xe, 0, 65528,
            )
            val arrowModifier = androidx.compose.foundation.layout.a_2.o(companion, 12f, 0.0f, 0.0f, 0.0f, 14)
            // (dirty and 0x70) or 0x180 forwards text's group unshifted, since text is d0_2.b's
            // second argument too, and fills the following group with 0x180.
            d0_2.b(
                S7.j_2.a(G5.e_2.n.value as S7.e_2, composer),
                text,
                arrowModifier,
                (composer.k(colors) as H_2).o,
                composer,
                (dirty and 0x70) or 0x180,
                0,
            )
            composer.p(true)
            enabledState = true
        }
        // The stored object is built from text, icon, enabledState, onClick and the original
        // changed.
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = S1_2(text, icon, enabledState, onClick, changed, 4)
        }
    }

    /**
     * Emits the login form: an uppercased title, a tab row with one tab per remembered type
     * (Phone, then Email), an input area animated on state.n, a submit button, content animated on
     * state.h, a hint, a skip action and a hint-plus-link text; when state.g is set, X5.b_2.g also
     * receives state.f. Callers hear of user actions only through handler objects built from
     * onEvent, onMainEvent, onNavigateToMain and onNavigateLogin.
     */
    fun showLoginScreen(
        state: R4.n_2,
        onEvent: f7.c_2,
        onMainEvent: f7.c_2,
        onNavigateToMain: f7.a_2,
        onNavigateLogin: f7.a_2,
        composer: U.o_2,
        changed: Int
    ) {
        val centerHorizontally = g0.c_2.n
        val selectedType = state.n
        composer.U(562528018)
        // Groups: state 2/4, onEvent 16/32, onMainEvent 128/256, onNavigateToMain 1024/2048 and
        // onNavigateLogin 8192/16384. Later checks such as (dirty and 0x70) == 32 test one group
        // for its higher, reported value.
        val dirty =
            changed or
                (if (composer.i(state)) 4 else 2) or (if (composer.i(onEvent)) 32 else 16) or
                (if (composer.i(onMainEvent)) 256 else 128) or (if (composer.i(onNavigateToMain)) 2_048 else 1_024) or
                (if (composer.i(onNavigateLogin)) 16_384 else 8_192)
        if ((dirty and 9_363) != 9_362 || !composer.x()) {
            // The coroutine scope from U.b_2.n, the l0.m_2 object, the interaction source and the
            // type list are each created only while their slot holds U.k_2.a, then reused on every
            // later pass.
            var rememberedScope = composer.H()
            val empty = U.k_2.a
            if (rememberedScope == empty) {
                rememberedScope = U.b_2.n(composer)
                composer.d0(rememberedScope)
            }
            val coroutineScope = rememberedScope as r7.D_2
            val sheetState = R.T0_2.f(composer, 6, 2)
            composer.S(-662257955)
            var rememberedFocus = composer.H()
            if (rememberedFocus == empty) {
                rememberedFocus = l0.m_2()
                composer.d0(rememberedFocus)
            }
            val focusRequester = rememberedFocus as l0.m_2
            val rememberedSource = C0_2.i(-662257955, composer, false)
            val interactionSource = (if (rememberedSource == empty) s.w_2.d(composer) else rememberedSource) as y.n_2
            var rememberedTypes = C0_2.i(-662257955, composer, false)
            if (rememberedTypes == empty) {
                // The order Phone then Email fixes each tab's position and matches the ordinal
                // branches used for the labels and for the hint message; a third type reaching
                // those branches throws B7.c_2(0).
                val types = arrayOf(R4.o_2.Phone, R4.o_2.Email)
                val typeList = e0.p_2<R4.o_2>()
                typeList.addAll(R6.k_2.t0(types))
                composer.d0(typeList)
                rememberedTypes = typeList
            }
            val loginTypes = rememberedTypes as e0.p_2<*>
            composer.p(false)
            composer.S(655565057)
            val eventChanged = (dirty and 0x70) == 32
            var effect = composer.H()
            if (eventChanged || effect == empty) {
                effect = s5.g_2(null, onEvent)
                composer.d0(effect)
            }
            composer.p(false)
            // The effect s5.g_2(null, onEvent) goes to U.b_2.f with the fixed key Q6.z_2.a; a new
            // effect object is built only when onEvent's group reads 32 or the slot is empty.
            U.b_2.f(composer, effect as f7.e_2, Q6.z_2.a)
            val scrollModifier = y_2.I(P_2.n(androidx.compose.foundation.layout.c_2.c), y_2.H(composer), true)
            val horizontalPadding = 16f
            val columnModifier =
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.m(scrollModifier, horizontalPadding, 0.0f, 2),
                    0.0f, 8f, 0.0f, 0.0f, 13,
                )
            val columnPolicy = A.y_2.a(A.j_2.d, centerHorizontally, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = g0.a_2.c(composer, columnModifier)
            val constructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = E0.j_2.f
            U.b_2.y(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = E0.j_2.e
            U.b_2.y(composer, setLocalMap, columnLocals)
            val setCompositeHash = E0.j_2.g
            if (composer.O || composer.H() != columnHash) {
                C0_2.u(columnHash, composer, columnHash, setCompositeHash)
            }
            val setModifier = E0.j_2.d
            U.b_2.y(composer, setModifier, columnMaterialized)
            val title = h7.b_2.K(G5.n_2.C.value as E_2, composer).uppercase(Locale.ROOT)
            i2_2.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, (composer.k(I2_2.a) as H2_2).e, composer, 0, 0, 65534)
            val interactionState = O_2.u(interactionSource, composer, 6)
            val companion = g0.m_2.a
            val tabsModifier =
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 32f, 0.0f, 0.0f, 13),
                    1.0f,
                )
            val tabsColor = (composer.k(R.J_2.a) as H_2).g
            val rectangle = N_2.a
            val tabsBackground =
                androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.a_2.b(tabsModifier, tabsColor, rectangle), 48f)
            val cornerRadius = 4f
            val tabsClipped = y_2.m(tabsBackground, H.e_2.a(cornerRadius))
            val tabsPolicy = t0_2.a(A.j_2.e, g0.c_2.k, composer, 54)
            val tabsHash = composer.P
            val tabsLocals = composer.m()
            val tabsMaterialized = g0.a_2.c(composer, tabsClipped)
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setMeasurePolicy, tabsPolicy)
            U.b_2.y(composer, setLocalMap, tabsLocals)
            if (composer.O || composer.H() != tabsHash) {
                C0_2.u(tabsHash, composer, tabsHash, setCompositeHash)
            }
            U.b_2.y(composer, setModifier, tabsMaterialized)
            composer.S(1163019011)
            val iterator = loginTypes.listIterator()
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                val nextIndex = index + 1
                if (index < 0) {
                    R6.n_2.m0()
                    throw NullPointerException()
                }
                val type = item as R4.o_2
                composer.S(655565057)
                // Each tab's selected flag is cached and recomputed, by comparing the tab's type
                // with state.n, only when composer.e reports a change of selectedType.ordinal.
                val selectionChanged = composer.e(selectedType.ordinal)
                var rememberedSelected = composer.H()
                if (selectionChanged || rememberedSelected == empty) {
                    rememberedSelected = type == selectedType
                    composer.d0(rememberedSelected)
                }
                val selected = rememberedSelected as Boolean
                composer.p(false)
                // A selected tab uses colour o for its background and n for its content; an
                // unselected one uses g and o. Both pass through q.N_2.a, whose value is the
                // colour actually applied.
                val background: Long
                if (selected) {
                    composer.S(-1362869316)
                    background = (composer.k(R.J_2.a) as H_2).o
                    composer.p(false)
                } else {
                    composer.S(371682171)
                    background = (composer.k(R.J_2.a) as H_2).g
                    composer.p(false)
                }
                val backgroundState = q.N_2.a(background, null, composer, 0, 14)
                val content: Long
                if (selected) {
                    composer.S(-1362635266)
                    content = (composer.k(R.J_2.a) as H_2).n
                    composer.p(false)
                } else {
                    composer.S(371689660)
                    content = (composer.k(R.J_2.a) as H_2).o
                    composer.p(false)
                }
                val contentState = q.N_2.a(content, null, composer, 0, 14)
                if (!(1.0f > 0.0)) {
                    B.a_2.a("invalid weight; must be greater than zero")
                }
                // Only the selected tab gets H.e_2.a(4f); the others get H.e_2.a(0f), and the
                // weight element gives each tab an equal share of the row.
                val tabModifier =
                    androidx.compose.foundation.a_2.b(
                        y_2.m(
                            LayoutWeightElement(1.0f, true).S(androidx.compose.foundation.layout.c_2.b),
                            H.e_2.a(if (selected) cornerRadius else 0f),
                        ),
                        (backgroundState.value as n0.u_2).a,
                        rectangle,
                    )
                composer.S(1763099184)
                // The handler e1.g_2 depends on the scope, onEvent, the tab's type ordinal and
                // interactionState, and is rebuilt when any of them is reported changed.
                val clickChanged = composer.i(coroutineScope) or eventChanged or composer.e(type.ordinal) or
                    composer.g(interactionState)
                var click = composer.H()
                if (clickChanged || click == empty) {
                    val handler = e1.g_2(coroutineScope, onEvent, type, interactionState, focusRequester, 4)
                    composer.d0(handler)
                    click = handler
                }
                composer.p(false)
                val tabClickable = androidx.compose.foundation.a_2.e(tabModifier, null, false, click as f7.a_2, 7)
                val boxPolicy = A.q_2.d(g0.c_2.e, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = g0.a_2.c(composer, tabClickable)
                val boxConstructor = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(boxConstructor)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, boxPolicy)
                U.b_2.y(composer, E0.j_2.e, boxLocals)
                val setBoxHash = E0.j_2.g
                if (composer.O || composer.H() != boxHash) {
                    C0_2.u(boxHash, composer, boxHash, setBoxHash)
                }
                U.b_2.y(composer, E0.j_2.d, boxMaterialized)
                val label: String
                // Label by position: ordinal 0 reads G5.n_2.b(), ordinal 1 reads G5.j_2.c(), and
                // any other ordinal calls composer.p(false) and then throws B7.c_2(0).
                when (type.ordinal) {
                    0 -> {
                        composer.S(-682388303)
                        label = h7.b_2.K(G5.n_2.b(), composer)
                        composer.p(false)
                    }
                    1 -> {
                        composer.S(-682385526)
                        label = h7.b_2.K(G5.j_2.c(), composer)
                        composer.p(false)
                    }
                    else -> {
                        composer.S(-682618422)
                        composer.p(false)
                        throw B7.c_2(0)
                    }
                }
                // Labels are uppercased with Locale.ROOT so the result does not depend on the
                // device locale, then sized by l7.o_2.L(13) and given a1.k_2(3).
                val upperLabel = label.uppercase(Locale.ROOT)
                val labelStyle = (composer.k(I2_2.a) as H2_2).e
                val fontSize = l7.o_2.L(13)
                i2_2.b(
                    upperLabel, null, (contentState.value as n0.u_2).a, fontSize, 0L, a1.k_2(3), 0L, 0, false, 0, 0,
                    labelStyle, composer, 3072, 0, 65010,
                )
                composer.p(true)
                index = nextIndex
            }
            composer.p(false)
            composer.p(true)
            val fieldWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
            val sectionPadding = 24f
            val fieldPadded = androidx.compose.foundation.layout.a_2.o(fieldWidth, 0.0f, sectionPadding, 0.0f, 0.0f, 13)
            val colors = R.J_2.a
            val fieldBackground =
                androidx.compose.foundation.a_2.b(fieldPadded, (composer.k(colors) as H_2).f, H.e_2.a(cornerRadius))
            val fieldRowPolicy = t0_2.a(A.j_2.a, g0.c_2.j, composer, 0)
            val fieldHash = composer.P
            val fieldLocals = composer.m()
            val fieldMaterialized = g0.a_2.c(composer, fieldBackground)
            val fieldConstructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(fieldConstructor)
            } else {
                composer.g0()
            }
            val setFieldPolicy = E0.j_2.f
            U.b_2.y(composer, setFieldPolicy, fieldRowPolicy)
            val setFieldLocals = E0.j_2.e
            U.b_2.y(composer, setFieldLocals, fieldLocals)
            val setFieldHash = E0.j_2.g
            if (composer.O || composer.H() != fieldHash) {
                C0_2.u(fieldHash, composer, fieldHash, setFieldHash)
            }
            val setFieldModifier = E0.j_2.d
            U.b_2.y(composer, setFieldModifier, fieldMaterialized)
            composer.S(-662257955)
            // The text state is seeded once from state.a with selection P3.b_2.S(Int.MAX_VALUE,
            // Int.MAX_VALUE); later values of state.a do not replace it, since the slot is rebuilt
            // only while it holds U.k_2.a.
            var rememberedText = composer.H()
            if (rememberedText == empty) {
                val login = state.a
                val selection = P3.b_2.S(Int.MAX_VALUE, Int.MAX_VALUE)
                rememberedText = U.b_2.t(x_2(selection, 4, login))
                composer.d0(rememberedText)
            }
            val textState = rememberedText as U.Y_2
            composer.p(false)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            val inputWeight = LayoutWeightElement(1.0f, true)
            val inputPolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
            val inputHash = composer.P
            val inputLocals = composer.m()
            val inputMaterialized = g0.a_2.c(composer, inputWeight)
            composer.W()
            if (composer.O) {
                composer.l(fieldConstructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setFieldPolicy, inputPolicy)
            U.b_2.y(composer, setFieldLocals, inputLocals)
            if (composer.O || composer.H() != inputHash) {
                C0_2.u(inputHash, composer, inputHash, setFieldHash)
            }
            U.b_2.y(composer, setFieldModifier, inputMaterialized)
            // n2.q_2.b is driven by state.n with r.d_2.t(500, 0, null, 6); its content from o5.f_2
            // captures onEvent, the text state, state, the focus object and the interaction
            // source.
            n2.q_2.b(
                state.n, null, r.d_2.t(500, 0, null, 6), null,
                c0.j_2.d(-1600383053, o5.f_2(onEvent, textState, state, focusRequester, interactionSource), composer),
                composer, 24960, 10,
            )
            composer.p(true)
            val buttonShape = H.e_2.a(cornerRadius)
            composer.S(1763099184)
            // The submit handler d0.a_2 is rebuilt when state, the scope, onEvent (32),
            // onNavigateLogin (16384) or onMainEvent (256) is reported changed; it also captures
            // the text state.
            val submitInputsChanged = composer.i(state) or composer.i(coroutineScope) or eventChanged or
                ((0xe000 and dirty) == 16384)
            val mainEventBits = dirty and 0x380
            val submitChanged = submitInputsChanged or (mainEventBits == 256)
            var submit = composer.H()
            if (submitChanged || submit == empty) {
                val handler = d0.a_2(state, textState, coroutineScope, onEvent, onNavigateLogin, onMainEvent, 1)
                composer.d0(handler)
                submit = handler
            }
            composer.p(false)
            X5.b_2.c(0.0f, horizontalPadding, buttonShape, false, false, 0L, submit as f7.a_2, composer, 390, 114)
            composer.p(true)
            val errorModifier =
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
                    (composer.k(colors) as H_2).n,
                    rectangle,
                )
            androidx.compose.animation.b_2.d(
                state.h, errorModifier, null, null, null, c0.j_2.d(163519072, J0_2(12, state), composer),
                composer, 1572870, 28,
            )
            val hintModifier = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, sectionPadding, 0.0f, 0.0f, 13)
            val hint = h7.b_2.K(G5.j_2.s.value as E_2, composer)
            val typography = I2_2.a
            val hintStyle = (composer.k(typography) as H2_2).b
            i2_2.b(hint, hintModifier, 0L, 0L, 0L, a1.k_2(3), 0L, 0, false, 0, 0, hintStyle, composer, 48, 0, 65020)
            val footerModifier = androidx.compose.foundation.layout.c_2.c(B_2.b(), 1.0f)
            val footerPolicy = A.y_2.a(A.j_2.d, centerHorizontally, composer, 54)
            val footerHash = composer.P
            val footerLocals = composer.m()
            val footerMaterialized = g0.a_2.c(composer, footerModifier)
            composer.W()
            if (composer.O) {
                composer.l(fieldConstructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setFieldPolicy, footerPolicy)
            U.b_2.y(composer, setFieldLocals, footerLocals)
            if (composer.O || composer.H() != footerHash) {
                C0_2.u(footerHash, composer, footerHash, setFieldHash)
            }
            U.b_2.y(composer, setFieldModifier, footerMaterialized)
            val skipText = h7.b_2.K(G5.j_2.N.value as E_2, composer)
            val skipColor = (composer.k(colors) as H_2).b
            composer.S(-1960975799)
            // The skip handler s5.q_2 depends on onMainEvent (256), onEvent (32) and
            // onNavigateToMain (2048), and B3.b_2.d receives it with the text from G5.j_2.N.
            val skipChanged = (mainEventBits == 256) or eventChanged or ((dirty and 0x1c00) == 2048)
            var skip = composer.H()
            if (skipChanged || skip == empty) {
                skip = s5.q_2(onEvent, onMainEvent, onNavigateToMain, 0)
                composer.d0(skip)
            }
            composer.p(false)
            B3.b_2.d(companion, skipText, false, skipColor, skip as f7.a_2, composer, 6, 4)
            composer.S(822908266)
            // builder.g returns an index for a P0.E_2 style, and builder.d(index) runs in finally,
            // so each style index is handed back even when the message lookup throws.
            val builder = P0.d_2()
            composer.S(822908816)
            val hintColor = (composer.k(colors) as H_2).s_3
            val hintStyleIndex =
                builder.g(P0.E_2(hintColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
            try {
                val message: E_2 =
                    when (selectedType.ordinal) {
                        0 -> G5.j_2.w.value as E_2
                        1 -> G5.j_2.x.value as E_2
                        else -> throw B7.c_2(0)
                    }
                builder.b(h7.b_2.K(message, composer))
            } finally {
                builder.d(hintStyleIndex)
            }
            composer.p(false)
            composer.S(655565057)
            var linkListener = composer.H()
            if (eventChanged || linkListener == empty) {
                // The listener s5.f_2(0, onEvent) is attached with builder.e ahead of the link
                // span and rebuilt only when onEvent's group reads 32.
                linkListener = s5.f_2(0, onEvent)
                composer.d0(linkListener)
            }
            composer.p(false)
            builder.e(P0.m_2(linkListener as s5.f_2))
            composer.S(822936037)
            val linkColor = (composer.k(colors) as H_2).j
            val linkStyleIndex =
                builder.g(P0.E_2(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
            try {
                // The leading space separates the link text from the hint before it.
                builder.b(" " + h7.b_2.K(G5.n_2.D.value as E_2, composer))
            } finally {
                builder.d(linkStyleIndex)
            }
            composer.p(false)
            builder.c()
            val annotated = builder.h()
            composer.p(false)
            i2_2.c(
                annotated, androidx.compose.foundation.layout.a_2.m(companion, 0.0f, sectionPadding, 1), 0L, 0L, 0L, null,
                0L, 0, false, 0, 0, null, null,
                M_2.a((composer.k(typography) as H2_2).c, 0L, 0L, null, null, null, 0L, null, 0L, null, 16744447),
                composer, 48, 131068,
            )
            composer.p(true)
            composer.p(true)
            P_2.e(state.e, 0L, composer, 0, 2)
            // When state.g holds, X5.b_2.g gets the sheet state, state.f and a button label from
            // G5.r_2.b(); its handler E0.j0_2(28, onEvent) is rebuilt when onEvent's group reads
            // 32.
            if (state.g) {
                val message = state.f
                val buttonText = h7.b_2.K(G5.r_2.b(), composer)
                composer.S(655565057)
                var dismiss = composer.H()
                if (eventChanged || dismiss == empty) {
                    dismiss = E0.j0_2(28, onEvent)
                    composer.d0(dismiss)
                }
                composer.p(false)
                X5.b_2.g(sheetState, message, buttonText, dismiss as f7.a_2, composer, 0)
            }
        } else {
            composer.N()
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            // The stored object repeats all five arguments with the original changed.
            restartScope.d = s5.r_2(state, onEvent, onMainEvent, onNavigateToMain, onNavigateLogin, changed, 0)
        }
    }

    /**
     * Emits y_2.b over a list state from C.K_2.a, with item content D.O_2 built from list, the
     * query and both callbacks, and runs q5.e_2 as an effect keyed on the current query. A
     * defaulted query, flagged by bit 2 of defaults, becomes the empty string.
     */
    fun showSearchBar(
        list: List<*>,
        query: String?,
        onNavigateFromTemplate: f7.c_2,
        onEvent: f7.c_2,
        composer: U.o_2,
        changed: Int,
        defaults: Int
    ) {
        composer.U(-1010929340)
        val dirtyList = changed or (if (composer.i(list)) 4 else 2)
        val queryDefault = defaults and 2
        var currentQuery = query
        // With the query defaulted, 0x30 sets both bits of its group without asking the composer;
        // otherwise the group is 16 or 32 from composer.g(query). 0x6000 fills the last group.
        val dirtyQuery = if (queryDefault != 0) {
            dirtyList or 0x30
        } else {
            dirtyList or (if (composer.g(query)) 32 else 16)
        }
        val dirty = dirtyQuery or (if (composer.i(onNavigateFromTemplate)) 256 else 128) or
            (if (composer.i(onEvent)) 2048 else 1024) or 0x6000
        if ((dirty and 9_363) == 9_362 && composer.x()) {
            composer.N()
        } else {
            if (queryDefault != 0) {
                currentQuery = ""
            }
            val listState = C.K_2.a(composer)
            // h7.b_2.h receives the boolean value of the state X5.N_2.w derives from listState.f.
            h7.b_2.h(0, composer, X5.N_2.w(listState.f, composer).value as Boolean)
            composer.S(655565057)
            val listStateChanged = composer.g(listState)
            var effect = composer.H()
            val empty = U.k_2.a
            if (listStateChanged || effect == empty) {
                effect = q5.e_2(listState, null)
                composer.d0(effect)
            }
            composer.p(false)
            // Using currentQuery as the key ties the effect q5.e_2(listState, null) to the query,
            // while the effect object is rebuilt only when composer.g(listState) reports a change.
            U.b_2.f(composer, effect as f7.e_2, currentQuery)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            composer.S(1763099184)
            // The content lambda is rebuilt when the query (32), onEvent (2048) or
            // onNavigateFromTemplate (256) group reports a change, or composer.i(list) does.
            val contentChanged = ((dirty and 0x70) == 32) or composer.i(list) or ((dirty and 0x1c00) == 2048) or
                ((dirty and 0x380) == 256)
            var content = composer.H()
            if (contentChanged || content == empty) {
                content = D.O_2(list, currentQuery, onEvent, onNavigateFromTemplate, 9)
                composer.d0(content)
            }
            composer.p(false)
            y_2.b(fillMaxSize, listState, null, null, null, null, false, null, content as f7.c_2, composer, 6, 508)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            // The stored object receives currentQuery, so after a default it carries the empty
            // string with the original defaults.
            restartScope.d = g0_2(list, currentQuery, onNavigateFromTemplate, onEvent, changed, defaults)
        }
    }

    fun showSearchResults(
        searchValue: String, pages: ArrayList<*>, list: List<*>, isSearching: Boolean, pagerState: E.H_2,
        onNavigateFromTemplate: f7.c_2, onEvent: f7.c_2,
        composer: U.o_2,
        changed: Int,
    ) {
        composer.U(-1987672738)
        // Seven groups, from 2/4 for searchValue up to 524288/1048576 for onEvent; 0x92493 selects
        // bits 0 and 1 and the low bit of each, and 599186 is the all-low pattern that allows
        // skipping.
        val dirty = changed or (if (composer.g(searchValue)) 4 else 2) or (if (composer.i(pages)) 32 else 16) or
            (if (composer.i(list)) 256 else 128) or (if (composer.h(isSearching)) 2048 else 1024) or
            (if (composer.g(pagerState)) 16384 else 8192) or (if (composer.i(onNavigateFromTemplate)) 131072 else 65536) or
            (if (composer.i(onEvent)) 1048576 else 524288)
        if ((dirty and 0x92493) == 599_186 && composer.x()) {
            composer.N()
        } else {
            val content = c0.j_2.d(
                730_771_455,
                E4.c_2(
                    searchValue,
                    list,
                    onNavigateFromTemplate,
                    onEvent,
                    pages,
                    pagerState,
                ),
                composer,
            )
            // n2.q_2.b gets !isSearching as its first argument, r.d_2.t(200, 0, null, 6) and the
            // content from E4.c_2 built from searchValue, list, both callbacks, pages and
            // pagerState.
            n2.q_2.b(!isSearching, null, r.d_2.t(200, 0, null, 6), "", content, composer, 28032, 2)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = o5.c_2(searchValue, pages, list, isSearching, pagerState, onNavigateFromTemplate, onEvent, changed)
        }
    }

    /**
     * Builds the page list, a leading page from q5.h_2 followed by one q5.i page per item of
     * state.o, and then emits a box holding x1_2.a with slots from q5.d_2, A.w_2 and o5.f_2, plus
     * an animation driven by !mainState.j.
     */
    fun showMainScreen(
        state: D_2,
        mainState: S4.p_2,
        onEvent: f7.c_2,
        onMainEvent: f7.c_2,
        onNavigate: f7.a_2,
        onNavigateFromTemplate: f7.c_2,
        onNavigateBack: f7.a_2,
        composer: U.o_2,
        changed: Int,
    ) {
        val themeIcons = state.d
        composer.U(-220673557)
        val dirty = changed or (if (composer.i(state)) 4 else 2) or (if (composer.i(mainState)) 32 else 16) or
            (if (composer.i(onEvent)) 256 else 128) or (if (composer.i(onMainEvent)) 2048 else 1024) or
            (if (composer.i(onNavigate)) 16384 else 8192) or (if (composer.i(onNavigateFromTemplate)) 131072 else 65536) or
            (if (composer.i(onNavigateBack)) 1048576 else 524288)
        if ((0x92493 and dirty) == 599186 && composer.x()) {
            composer.N()
        } else {
            composer.S(-1878998491)
            // The effect q5.c_2(onMainEvent, onEvent, null) is rebuilt when onEvent (256) or
            // onMainEvent (2048) is reported changed, and is run with the fixed key Q6.z_2.a.
            val eventsChanged = ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)
            var effect = composer.H()
            val empty = U.k_2.a
            if (eventsChanged || effect == empty) {
                effect = q5.c_2(onMainEvent, onEvent, null)
                composer.d0(effect)
            }
            composer.p(false)
            U.b_2.f(composer, effect as f7.e_2, Q6.z_2.a)
            val firstPage =
                m0.b_2.M(
                    q5.h_2(
                        h7.b_2.K(G5.j_2.l.value as E_2, composer),
                        themeIcons,
                        onNavigate,
                        onNavigateFromTemplate,
                    ),
                )
            val items = state.o
            // templatePages is presized by R6.o_2.n0(items, 10) and filled in the order of
            // state.o; each item is cast to X4.j_2, so an element of another type throws
            // ClassCastException.
            val templatePages = ArrayList<Any?>(R6.o_2.n0(items, 10))
            for (item in items) {
                templatePages.add(
                    q5.i(
                        item as X4.j_2,
                        themeIcons,
                        onNavigateFromTemplate,
                    ),
                )
            }
            val pages = R6.m_2.M0(firstPage, templatePages)
            composer.S(655565057)
            // The page-count lambda o5.z_2(pages, 1) is rebuilt whenever composer.i(pages) reports
            // a change, and E.L_2.b builds the pager state from it.
            val pagesChanged = composer.i(pages)
            var pageCount = composer.H()
            if (pagesChanged || pageCount == empty) {
                pageCount = o5.z_2(pages, 1)
                composer.d0(pageCount)
            }
            composer.p(false)
            val pagerState = E.L_2.b(pageCount as f7.a_2, composer)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val measurePolicy = A.q_2.d(g0.c_2.a, false)
            val hash = composer.P
            val localMap = composer.m()
            val materialized = g0.a_2.c(composer, fillMaxSize)
            val constructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, E0.j_2.f, measurePolicy)
            U.b_2.y(composer, E0.j_2.e, localMap)
            val setCompositeHash = E0.j_2.g
            if (composer.O || composer.H() != hash) {
                C0_2.u(hash, composer, hash, setCompositeHash)
            }
            U.b_2.y(composer, E0.j_2.d, materialized)
            // x1_2.a takes the fill-size modifier through P_2.n and three slots: q5.d_2(0,
            // onNavigateBack), A.w_2(onEvent, state, onNavigate, 15), and the paged content from
            // o5.f_2 with pages and pagerState.
            x1_2.a(
                P_2.n(fillMaxSize),
                c0.j_2.d(-1994429771, q5.d_2(0, onNavigateBack), composer),
                c0.j_2.d(-1818101514, A.w_2(onEvent, state, onNavigate, 15), composer),
                null, null, 0, 0L, 0L, null,
                c0.j_2.d(194_427_968, o5.f_2(state, onEvent, pages, pagerState, onNavigateFromTemplate), composer),
                composer,
                805_306_800,
                504,
            )
            val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(g0.m_2.a, g0.c_2.e)
            // The animation's first argument is !mainState.j; it is aligned in the box with
            // g0.c_2.e and takes q.A_2.c and q.A_2.e as its next two arguments.
            androidx.compose.animation.b_2.c(
                !mainState.j, alignedModifier, q.A_2.c(null, 3), q.A_2.e(null, 3), null, q5.b_2.a, composer, 200_064,
                16,
            )
            composer.p(true)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = P0_2(state, mainState, onEvent, onMainEvent, onNavigate, onNavigateFromTemplate, onNavigateBack, changed)
        }
    }

    /**
     * Emits X_2.a with pagerState.j() and tab content from o5.v_2, which captures the list, the
     * pager state and a coroutine scope created once through U.b_2.n.
     */
    fun showPager(modifier: g0.p_2, list: ArrayList<*>, pagerState: E.H_2, composer: U.o_2, changed: Int) {
        composer.U(573940538)
        // list's group is 16/32 and pagerState's 128/256; 147 selects bits 0, 1, 4 and 7, and 146
        // is the all-low pattern. modifier is never compared, so only changed, list and pagerState
        // decide skipping.
        if (((changed or (if (composer.i(list)) 32 else 16) or (if (composer.g(pagerState)) 256 else 128)) and 147) == 146 &&
            composer.x()
        ) {
            composer.N()
        } else {
            var rememberedScope = composer.H()
            if (rememberedScope == U.k_2.a) {
                rememberedScope = U.b_2.n(composer)
                composer.d0(rememberedScope)
            }
            val coroutineScope = rememberedScope as r7.D_2
            val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val tabs = c0.j_2.d(-256692084, o5.v_2(list, pagerState, coroutineScope, 1), composer)
            X_2.a(pagerState.j(), fillWidth, 0.0f, 0L, 0L, 16f, 0.0f, null, null, tabs, composer, 805_502_976, 476)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = A.w_2(changed, 16, modifier, list, pagerState)
        }
    }

    /**
     * Shows every dialog entry of dialogNavigator whose lifecycle state has reached STARTED, or
     * every entry while L0_2.a is true, as one l7.o_2.h each with a dismiss handler capturing the
     * navigator and entry. Lifecycle observation of all entries goes through
     * observeEntryLifecycles, and a final effect S1.l_2 runs over the transition set and the
     * shared dialogsToDispose.
     */
    fun showDialogHost(dialogNavigator: S1.o_2, composer: U.o_2, changed: Int) {
        composer.U(294589392)
        val dirty =
            changed or (if (composer.g(
                    dialogNavigator,
                )
            ) 4 else 2)
        if ((dirty and 3) != 2 || !composer.x()) {
            val saveableStateHolder = X5.e_2.B(composer)
            val backStackState = U.b_2.m(dialogNavigator.b().e, composer)
            val backStack = backStackState.value as List<*>
            val inInspection = composer.k(L0_2.a) as Boolean
            val backStackChanged = composer.g(backStack)
            var rememberedVisible = composer.H()
            val empty = U.k_2.a
            // The filtered list is recomputed only when composer.g(backStack) reports a change;
            // otherwise the earlier e0.p_2 is reused.
            if (backStackChanged || rememberedVisible == empty) {
                val visible = e0.p_2<Any?>()
                val filtered = ArrayList<Any?>()
                for (entry in backStack) {
                    val backStackEntry = entry as R1.l_2
                    // compareTo on the state h.c keeps entries at STARTED or beyond and drops
                    // those below it, unless inInspection is true, in which case every entry is
                    // kept.
                    if (inInspection || backStackEntry.h.c.compareTo(androidx.lifecycle.p_2.STARTED) >= 0) {
                        filtered.add(entry)
                    }
                }
                visible.addAll(filtered)
                rememberedVisible = visible
                composer.d0(rememberedVisible)
            }
            @Suppress("UNCHECKED_CAST")
            val dialogBackStack = rememberedVisible as e0.p_2<Any?>
            observeEntryLifecycles(dialogBackStack, backStackState.value as List<*>, composer, 0)
            val transitionsState = U.b_2.m(dialogNavigator.b().f, composer)
            // dialogsToDispose is created once and shared by every entry's content from S1.k_2 and
            // by the effect S1.l_2, so both work on one collection.
            var rememberedDisposals = composer.H()
            if (rememberedDisposals == empty) {
                rememberedDisposals = e0.p_2<Any?>()
                composer.d0(rememberedDisposals)
            }
            @Suppress("UNCHECKED_CAST")
            val dialogsToDispose = rememberedDisposals as e0.p_2<Any?>
            composer.S(1361037007)
            val iterator = dialogBackStack.listIterator()
            while (iterator.hasNext()) {
                val backStackEntry = iterator.next() as R1.l_2
                val destination = backStackEntry.b as S1.n_2
                // The handler C8.q_2(dialogNavigator, 27, entry) is rebuilt when the navigator's
                // group reads 4 or composer.i reports a new entry.
                val dismissChanged = ((dirty and 0xe) == 4) or composer.i(backStackEntry)
                var dismiss = composer.H()
                if (dismissChanged || dismiss == empty) {
                    dismiss = C8.q_2(dialogNavigator, 27, backStackEntry)
                    composer.d0(dismiss)
                }
                l7.o_2.h(
                    dismiss as f7.a_2,
                    destination.j,
                    c0.j_2.d(
                        1_129_586_364,
                        S1.k_2(
                            backStackEntry,
                            dialogNavigator,
                            saveableStateHolder,
                            dialogsToDispose,
                            destination,
                            0,
                        ),
                        composer,
                    ),
                    composer,
                    384,
                    0,
                )
            }
            composer.p(false)
            val transitions = transitionsState.value as Set<*>
            // The effect is rebuilt when composer.g(transitionsState) reports a change or the
            // navigator's group reads 4, and U.b_2.g receives transitions and dialogsToDispose as
            // its keys.
            val effectChanged = composer.g(transitionsState) or ((dirty and 0xe) == 4)
            var effect = composer.H()
            if (effectChanged || effect == empty) {
                effect = S1.l_2(transitionsState, dialogNavigator, dialogsToDispose, null)
                composer.d0(effect)
            }
            U.b_2.g(
                transitions,
                dialogsToDispose,
                effect as f7.e_2,
                composer,
            )
        } else {
            composer.N()
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = M0_2(changed, 19, dialogNavigator)
        }
    }

    /**
     * For each entry in entries, including those missing from visibleEntries, passes the entry's
     * lifecycle h and an observer C.t_2(entry, visibleEntries, inInspection) to U.b_2.c.
     */
    fun observeEntryLifecycles(visibleEntries: List<*>, entries: Collection<*>, composer: U.o_2, changed: Int) {
        composer.U(1537894851)
        // 0x13 selects bits 0, 1 and 4; equality with 18 needs bit 1, from a false
        // composer.i(visibleEntries) or from changed, and bit 4, from a false composer.i(entries),
        // with bit 0 clear.
        if ((((if (composer.i(visibleEntries)) 4 else 2) or changed or (if (composer.i(entries)) 32 else 16)) and 0x13) == 18 &&
            composer.x()
        ) {
            composer.N()
        } else {
            val inInspection = composer.k(L0_2.a) as Boolean
            for (entry in entries) {
                val backStackEntry = entry as R1.l_2
                val lifecycle = backStackEntry.h
                // Each observer is rebuilt when inInspection, visibleEntries or that entry is
                // reported changed.
                val observerChanged = composer.h(inInspection) or composer.i(visibleEntries) or composer.i(backStackEntry)
                var observer = composer.H()
                if (observerChanged || observer == U.k_2.a) {
                    observer = C.t_2(backStackEntry, visibleEntries, inInspection)
                    composer.d0(observer)
                }
                U.b_2.c(lifecycle, observer as f7.c_2, composer)
            }
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = A.v_2(changed, 17, visibleEntries, entries)
        }
    }

    /**
     * Emits one layout node whose modifier chain adds, in order, M0.k_2.a with D2.c_2(0,
     * contentDescription) when contentDescription is non-null, y_2.n, and a ContentPainterElement
     * with painter, alignment, contentScale and colorFilter.
     */
    fun renderImagePainter(
        modifier: g0.p_2,
        painter: C2.p_2,
        contentDescription: String?,
        alignment: g0.d_2,
        contentScale: C0.j_2,
        colorFilter: n0.v_2?,
        composer: U.o_2,
        changed: Int
    ) {
        composer.U(-237738007)
        // Each group is computed only when changed leaves it zero, so a group the caller already
        // filled, as renderAsyncImage does, is taken as given; the fixed 1.0f and true still get
        // groups through composer.d and composer.h.
        var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(painter)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(alignment)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(contentScale)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.d(1.0f)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.g(colorFilter)) 1048576 else 524288)
        }
        val dirtyClip = if ((0xc00000 and changed) == 0) dirty or (if (composer.h(true)) 8388608 else 4194304) else dirty
        // 0x492493 selects bit 0 and the low bit of all eight groups, modifier's at bit 1 and
        // seven more above it; 4793490 is the all-low pattern.
        if ((dirtyClip and 0x492493) == 4793490 && composer.x()) {
            composer.N()
        } else {
            val imageModifier =
                y_2.n(
                    if (contentDescription != null) {
                        M0.k_2.a(
                            modifier,
                            false,
                            D2.c_2(
                                0,
                                contentDescription,
                            ),
                        )
                    } else {
                        modifier
                    },
                ).S(
                    ContentPainterElement(
                        painter,
                        alignment,
                        contentScale,
                        colorFilter,
                    ),
                )
            // The measure policy C2.d_2.a is stored in the slot once and reused; this node reads
            // the materialized modifier before the locals and applies the modifier before the hash
            // check.
            var remembered = composer.H()
            if (remembered == U.k_2.a) {
                remembered = C2.d_2.a
                composer.d0(remembered)
            }
            val measurePolicy = remembered as J_2
            val hash = composer.P
            val materialized = g0.a_2.c(composer, imageModifier)
            val localMap = composer.m()
            val constructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, E0.j_2.f, measurePolicy)
            U.b_2.y(composer, E0.j_2.e, localMap)
            U.b_2.y(composer, E0.j_2.d, materialized)
            val setCompositeHash = E0.j_2.g
            if (composer.O || composer.H() != hash) {
                C0_2.u(hash, composer, hash, setCompositeHash)
            }
            composer.p(true)
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = C2.b_2(modifier, painter, contentDescription, alignment, contentScale, colorFilter, changed)
        }
    }

    /**
     * Resolves an L2.g_2 request from model.a, gets a painter for it from w0.c_2.H with model.c
     * and transform, and passes everything to renderImagePainter. A request whose t.g is already
     * set is used untouched; any other request is rebuilt with a size resolver, and any other data
     * becomes a new request built on the Context.
     */
    fun renderAsyncImage(
        model: D2.a_2,
        contentDescription: String?,
        modifier: g0.p_2,
        transform: f7.c_2,
        alignment: g0.d_2,
        contentScale: C0.j_2,
        colorFilter: n0.v_2?,
        composer: U.o_2,
        changed: Int,
        defaults: Int
    ) {
        composer.U(1236588022)
        // model's group is always asked; every later group only when changed leaves it zero. The
        // fixed null, 1.0f and 1 get groups too.
        var dirty = (if (composer.g(model)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(transform)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.i(null)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.g(alignment)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.g(contentScale)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.d(1.0f)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.g(colorFilter)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composer.e(1)) 536870912 else 268435456)
        }
        // defaults bits 1..2 record composer.h(true) as 4 or 2 unless the caller filled them.
        val dirtyDefaults = if ((defaults and 6) == 0) defaults or (if (!composer.h(true)) 2 else 4) else defaults
        // 0x12492493 against 306783378 applies the all-low rule to ten groups, and the low two
        // bits of dirtyDefaults must read 2 as well before skipping.
        if ((0x12492493 and dirty) == 306783378 && (dirtyDefaults and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val data = model.a
            composer.S(-329318062)
            val isRequest = data is L2.g_2
            val request: L2.g_2
            if (isRequest && (data as L2.g_2).t.g != null) {
                composer.p(false)
                request = data as L2.g_2
            } else {
                // contentScale equal to C0.i.d selects the shared M2.i.O; every other scale uses a
                // w_2 created once for this position.
                val isNone = contentScale == C0.i.d
                val empty = U.k_2.a
                val sizeResolver: M2.i
                if (isNone) {
                    composer.S(-858313867)
                    composer.p(false)
                    sizeResolver = M2.i.O
                } else {
                    composer.S(-858270839)
                    var remembered = composer.H()
                    if (remembered == empty) {
                        remembered = w_2()
                        composer.d0(remembered)
                    }
                    sizeResolver = remembered as w_2
                    composer.p(false)
                }
                // An L2.g_2 without t.g is copied through L2.g_2.a(original) with m set to the
                // resolver; the copy stays cached until composer.g reports a change of the
                // original or the resolver.
                if (isRequest) {
                    composer.S(-858186178)
                    val original = data as L2.g_2
                    val requestChanged = composer.g(original) or composer.g(sizeResolver)
                    var remembered = composer.H()
                    if (requestChanged || remembered == empty) {
                        val builder = L2.g_2.a(original)
                        builder.m = sizeResolver
                        remembered = builder.a()
                        composer.d0(remembered)
                    }
                    request = remembered as L2.g_2
                    composer.p(false)
                    composer.p(false)
                } else {
                    // Other data gets a new L2.d_2 on the current Context with c = data and m =
                    // the resolver, rebuilt when the context, the data or the resolver is reported
                    // changed.
                    composer.S(-858022374)
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val requestChanged = composer.g(context) or composer.g(data) or composer.g(sizeResolver)
                    var remembered = composer.H()
                    if (requestChanged || remembered == empty) {
                        val builder = L2.d_2(context)
                        builder.c = data
                        builder.m = sizeResolver
                        remembered = builder.a()
                        composer.d0(remembered)
                    }
                    request = remembered as L2.g_2
                    composer.p(false)
                    composer.p(false)
                }
            }
            val imageLoader = model.c
            val shifted = dirty shr 6
            val shiftedScale = shifted and 0xe000
            // Painter flags: (dirty shr 3) and 0x1f80 moves the transform group and the null's
            // group from bits 10..15 to 7..12, shiftedScale moves contentScale from bits 19..21 to
            // 13..15, and (dirty shr 12) and 0x70000 moves the fixed 1's group from bits 28..30 to
            // 16..18.
            val painter =
                w0.c_2.H(
                    request,
                    imageLoader,
                    transform,
                    contentScale,
                    composer,
                    ((dirty shr 12) and 0x70000) or (((dirty shr 3) and 0x1f80) or shiftedScale),
                )
            // When the request's p is a w_2, it is appended to modifier with S, so the resolver is
            // part of the modifier renderImagePainter receives.
            val requestSizeResolver = request.p
            // changed for renderImagePainter is rebuilt from this function's groups:
            // contentDescription shifted left 3 into bits 7..9; alignment, contentScale, the 1.0f
            // and colorFilter each shifted down 6; defaults bits 1..3 shifted up 21 into the last
            // group. The modifier group stays zero, so renderImagePainter asks the composer about
            // the possibly extended modifier itself.
            renderImagePainter(
                if (requestSizeResolver is w_2) modifier.S(requestSizeResolver) else modifier,
                painter,
                contentDescription,
                alignment,
                contentScale,
                colorFilter,
                composer,
                ((dirty shl 3) and 0x380) or (shifted and 0x1c00) or shiftedScale or (shifted and 0x70000) or
                    (0x380000 and shifted) or ((dirtyDefaults shl 21) and 0x1c00000),
            )
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = C2.a_2(model, contentDescription, modifier, transform, alignment, contentScale, colorFilter, changed, defaults)
        }
    }

    /**
     * Passes visible, the modifier and content a0_2(closable, text, onHide, 0) to
     * androidx.compose.animation.b_2.c, and runs the effect Z_2(visible, hideAfter, onHide, null)
     * keyed on visible.
     */
    fun showAutoHideMessage(
        modifier: g0.p_2?,
        visible: Boolean,
        text: String,
        showClose: Boolean,
        duration: Long,
        onHide: f7.a_2,
        composer: U.o_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.U(-950820678)
        // Defaults bits: 1 for modifier (g0.m_2.a), 8 for showClose (false) and 0x10 for duration
        // (O_2.O(5, o7.c_2.SECONDS)).
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else {
            (if (composer.g(modifier)) 4 else 2) or changed
        }
        dirty = dirty or (if (composer.h(visible)) 32 else 16) or (if (composer.g(text)) 256 else 128)
        val closeDefault = defaults and 8
        var closable = showClose
        if (closeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(showClose)) 2048 else 1024)
        }
        var hideAfter = duration
        // duration's group reads 16384 only when it is not defaulted and composer.f(duration)
        // reports a change; in every other case it reads 8192.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.f(duration)) 16384 else 8192)
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.i(onHide)) 131072 else 65536)
        }
        if ((0x12493 and dirty) == 74898 && composer.x()) {
            composer.N()
        } else {
            composer.P()
            // With changed bit 0 set and composer.w() false, composer.N() runs and the given
            // values stay, only the duration group being cleared when defaulted; otherwise each
            // defaulted argument gets its fallback and the duration group is cleared too.
            if ((changed and 1) != 0 && !composer.w()) {
                composer.N()
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = g0.m_2.a
                }
                if (closeDefault != 0) {
                    closable = false
                }
                if ((defaults and 0x10) != 0) {
                    hideAfter = O_2.O(5, o7.c_2.SECONDS)
                    dirty = dirty and 0xe000.inv()
                }
            }
            composer.q()
            composer.S(-1960975799)
            // The effect is rebuilt when visible's group reads 32, onHide's reads 131072, or
            // hideAfter's group reads 16384; a group value v with (v xor 0x6000) above 16384, such
            // as 0 after clearing, instead asks composer.f(hideAfter).
            val effectChanged = ((dirty and 0x70) == 32) or
                ((((0xe000 and dirty) xor 0x6000) > 16384 && composer.f(hideAfter)) || (dirty and 0x6000) == 16384) or
                ((0x70000 and dirty) == 131072)
            var effect = composer.H()
            if (effectChanged || effect == U.k_2.a) {
                val hideEffect = Z_2(visible, hideAfter, onHide, null)
                composer.d0(hideEffect)
                effect = hideEffect
            }
            composer.p(false)
            U.b_2.f(composer, effect as f7.e_2, visible)
            // The flag moves visible's group from bits 4..6 to 1..3 and modifier's from bits 1..3
            // to 4..6, matching b_2.c taking visible first and the modifier second; 0x30d80 fills
            // the remaining groups.
            androidx.compose.animation.b_2.c(
                visible, currentModifier, q.A_2.c(null, 3), q.A_2.e(null, 3), null,
                c0.j_2.d(-574854430, a0_2(closable, text, onHide, 0), composer), composer,
                ((dirty shr 3) and 0xe) or 0x30d80 or ((dirty shl 3) and 0x70), 16,
            )
        }
        val restartScope = composer.r()
        if (restartScope != null) {
            restartScope.d = b0_2(currentModifier, visible, text, closable, hideAfter, onHide, changed, defaults)
        }
    }

    /**
     * Closes closeable and discards any IOException; null is ignored, and other exception types
     * still propagate.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Copies the raw resource id into file and returns copyStreamToFile's result; the resource
     * stream is closed in finally, also when the copy throws. A missing id makes openRawResource
     * throw Resources.NotFoundException, which is not caught here.
     */
    fun copyRawResource(file: File, resources: Resources, id: Int): Boolean {
        var stream: InputStream? = null
        try {
            stream = resources.openRawResource(id)
            return copyStreamToFile(file, stream)
        } finally {
            closeQuietly(stream)
        }
    }

    /**
     * Writes stream into file, replacing its previous contents, and returns true, or false after
     * logging an IOException. Disk writes are allowed through StrictMode for the copy and the
     * earlier thread policy is restored in finally; the input stream stays open for the caller.
     */
    fun copyStreamToFile(file: File, stream: InputStream): Boolean {
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(file, false)
            // 1 KiB chunks; read returns -1 at end of stream, and each count it reports is written
            // as is, short reads included.
            val buffer = ByteArray(1024)
            var byteCount: Int
            while (stream.read(buffer).also { byteCount = it } != -1) {
                outputStream.write(buffer, 0, byteCount)
            }
            true
        } catch (e: IOException) {
            // After a failure the file may hold a partial copy; it is not deleted here.
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
            false
        } finally {
            closeQuietly(outputStream)
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    // Escapes non-printable bytes as C-style sequences or three-digit octal
    fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.g_2): String {
        // The capacity bytes.size() is only a starting size; every escape makes the output longer
        // than the input.
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            // A value of -1 reaches the octal branch and gives digits 3, 7 and 7, because ushr on
            // the 32-bit value keeps the high bits; 0 gives \000 and 127 gives \177.
            val value = bytes.a(index).toInt()
            when (value) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    // 32 through 126 are copied as characters; the quote, apostrophe and backslash
                    // inside that range are caught by the cases above, so they always come out
                    // escaped.
                    if (value >= 32 && value <= 126) {
                        builder.append(value.toChar())
                    } else {
                        // Three octal digits from bits 6..7, 3..5 and 0..2, each offset by 48 so
                        // 0..7 become the characters '0'..'7'.
                        builder.append('\\')
                        builder.append((((value ushr 6) and 3) + 48).toChar())
                        builder.append((((value ushr 3) and 7) + 48).toChar())
                        builder.append(((value and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Creates and returns a new empty file in the cache directory, named from ".font", the process
     * id, the thread id and a counter; returns null when there is no cache directory or all 100
     * attempts fail.
     */
    fun getTempFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (index in 0 until 100) {
            val file = File(cacheDir, prefix + index)
            try {
                // createNewFile returns false when the name already exists, so the loop moves to
                // the next counter; an IOException is swallowed in the same way.
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
            }
        }
        return null
    }

    /**
     * Constructs z4.d_2 from k7.g_2(first, last, 1).
     */
    fun createRetryPolicy(first: Int, last: Int): z4.d_2 {
        return z4.d_2(k7.g_2(first, last, 1))
    }

    /**
     * Parses text in radix 16 through parseIntOrNull and returns the Int held in the result's a,
     * so "FFFFFFFF" gives -1. Invalid or overflowing input calls n7.q_2.h0(text) and then throws
     * NullPointerException.
     */
    fun parseHexInt(text: String): Int {
        val result = parseIntOrNull(16, text)
        if (result == null) {
            n7.q_2.h0(text)
            throw NullPointerException()
        }
        return result.a
    }

    // Parses an unsigned 32-bit value; returns null on invalid input or overflow
    fun parseIntOrNull(radix: Int, text: String): Q6.s_2? {
        n2.q_2.k(radix)
        val length = text.length
        // An empty string yields null.
        if (length == 0) {
            return null
        }
        var result = 0
        val firstChar = text[0]
        var start: Int
        // A first character below '0' is accepted only as '+' followed by at least one more
        // character; '-' and a lone '+' yield null.
        if (firstChar < '0') {
            start = 1
            if (length == 1 || firstChar != '+') {
                return null
            }
        } else {
            start = 0
        }
        // limitBeforeMultiply starts as a fixed threshold for the value before multiplying; the
        // first time the value exceeds it, the exact bound 0xFFFFFFFF / radix replaces it, and
        // exceeding that bound yields null.
        var limitBeforeMultiply = 119_304_647
        while (start < length) {
            val digit = Character.digit(text[start].code, radix)
            if (digit < 0) {
                return null
            }
            // xor with Int.MIN_VALUE maps unsigned order onto signed order, so Integer.compare on
            // the flipped values compares the numbers as unsigned.
            val unsignedResult = result xor Int.MIN_VALUE
            if (Integer.compare(
                    unsignedResult,
                    limitBeforeMultiply xor Int.MIN_VALUE,
                ) > 0) {
                if (limitBeforeMultiply != 119_304_647) {
                    return null
                }
                // Worked, radix 16: "FFFFFFFF" reaches 0x0FFFFFFF before its last digit, above
                // 119304647, so the bound becomes 0x0FFFFFFF, which it does not exceed, and the
                // result is 0xFFFFFFFF. "100000000" reaches 0x10000000 before its ninth digit,
                // above that bound, and yields null.
                limitBeforeMultiply = ((-1L and 0xFFFFFFFFL) / (0xFFFFFFFFL and radix.toLong())).toInt()
                if (Integer.compare(
                        unsignedResult,
                        limitBeforeMultiply xor Int.MIN_VALUE,
                    ) > 0) {
                    return null
                }
            }
            val product = result * radix
            result = digit + product
            // A sum that compares below the product as unsigned has wrapped past 32 bits, so it
            // yields null even though the multiply stayed in range.
            if (Integer.compare(
                    result xor Int.MIN_VALUE,
                    product xor Int.MIN_VALUE,
                ) < 0) {
                return null
            }
            start++
        }
        return Q6.s_2(result)
    }

    // Parses an unsigned 64-bit value; returns null on invalid input or overflow
    fun parseLongOrNull(radix: Int, text: String): Q6.u_2? {
        n2.q_2.k(radix)
        val length = text.length
        if (length == 0) {
            return null
        }
        val firstChar = text[0]
        var start: Int
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+') {
                return null
            }
            start = 1
        } else {
            start = 0
        }
        val radixLong = radix.toLong()
        var result = 0L
        // Same scheme as parseIntOrNull with a 64-bit starting threshold, replaced on first excess
        // by the exact unsigned bound computed below.
        var limitBeforeMultiply = 512_409_557_603_043_100L
        while (start < length) {
            val digit = Character.digit(text[start].code, radix)
            if (digit < 0) {
                return null
            }
            val unsignedResult = result xor Long.MIN_VALUE
            if (java.lang.Long.compare(
                    unsignedResult,
                    limitBeforeMultiply xor Long.MIN_VALUE,
                ) > 0) {
                if (limitBeforeMultiply != 512_409_557_603_043_100L) {
                    return null
                }
                if (radixLong < 0L) {
                    limitBeforeMultiply = if (Long.MAX_VALUE < (radixLong xor Long.MIN_VALUE)) 0L else 1L
                } else {
                    // Unsigned (2^64 - 1) / radix: Long.MAX_VALUE / radix doubled, plus 1 when the
                    // leftover -1 - quotient * radix, compared unsigned, is at least radix. For
                    // radix 10: 922337203685477580 doubled is 1844674407370955160, the leftover 15
                    // is at least 10, so the bound is 1844674407370955161.
                    val quotient = (Long.MAX_VALUE / radixLong) shl 1
                    limitBeforeMultiply = quotient + if (((-1L - quotient * radixLong) xor Long.MIN_VALUE) >=
                        (radixLong xor Long.MIN_VALUE)
                    ) 1L else 0L
                }
                if (java.lang.Long.compare(
                        unsignedResult,
                        limitBeforeMultiply xor Long.MIN_VALUE,
                    ) > 0) {
                    return null
                }
            }
            val product = result * radixLong
            // digit is non-negative here, so the mask only widens it to Long.
            result = (digit.toLong() and 0xFFFFFFFFL) + product
            // As in the 32-bit parser, an unsigned sum below the product means the addition
            // wrapped, and the result is null.
            if (java.lang.Long.compare(
                    result xor Long.MIN_VALUE,
                    product xor Long.MIN_VALUE,
                ) < 0) {
                return null
            }
            start++
        }
        return Q6.u_2(result)
    }

    /**
     * Adjusts start and end, taken from L_2.f(range) and L_2.e(range), against removed and returns
     * P3.b_2.S(start, end).
     */
    fun clampSpan(range: Long, removed: Long): Long {
        var start = L_2.f(range)
        var end = L_2.e(range)
        // When the outer test fails and end is past L_2.f(removed), start and end both drop by
        // L_2.d(removed); when end is not past it, range's values come back unchanged.
        if (L_2.f(removed) < L_2.e(range) && L_2.f(range) < L_2.e(removed)) {
            // Inside the test: L_2.a(removed, range) sets both to L_2.f(removed); L_2.a(range,
            // removed) keeps start and lowers end by L_2.d(removed); otherwise either start stays
            // and end becomes L_2.f(removed), or start becomes L_2.f(removed) and end drops by
            // L_2.d(removed).
            if (L_2.a(removed, range)) {
                start = L_2.f(removed)
                end = start
            } else if (L_2.a(range, removed)) {
                end -= L_2.d(removed)
            } else {
                val removedStart = L_2.f(removed)
                if (start >= L_2.e(removed) || removedStart > start) {
                    end = L_2.f(removed)
                } else {
                    start = L_2.f(removed)
                    end -= L_2.d(removed)
                }
            }
        } else if (end > L_2.f(removed)) {
            start -= L_2.d(removed)
            end -= L_2.d(removed)
        }
        return P3.b_2.S(start, end)
    }

    /**
     * Walks the children of node depth-first with an explicit stack; for a child that passes the
     * checks and has a value under M0.h_2.e plus an M0.g_2 under M0.q_2.t whose b lambda returns
     * more than 0, calls onScrollable with L0.k_2 and recurses with depth + 1 instead of pushing
     * its children here.
     */
    fun traverseSemantics(node: M0.n_2, depth: Int, onScrollable: L0.j_2) {
        // The loop reads stack.c as size, returns when it is 0, and otherwise takes the element at
        // size - 1 through stack.k.
        val stack = W.e_2(0, arrayOfNulls<M0.n_2>(16))
        var children = node.g(false, false)
        while (true) {
            // Each outer pass appends the current children through stack.d(stack.c, children); the
            // inner loop then takes items until one child's own children must be pushed.
            stack.d(stack.c, children)
            while (true) {
                var size = stack.c
                if (size == 0) {
                    return
                }
                size--
                val child = stack.k(size) as M0.n_2
                // A child for which U_2.i returns true, or whose config has M0.q_2.i, is dropped
                // together with everything below it.
                val hidden = U_2.i(child)
                val config = child.d
                val properties = config.a
                if (!hidden && !properties.c(M0.q_2.i)) {
                    // A child without a coordinator throws the exception C0_2.g builds, ending the
                    // whole walk.
                    val coordinator = child.c() ?: throw C0_2.g("Expected semantics node to have a coordinator.")
                    val bounds = a.a_2.g0(e0_2.e(coordinator))
                    // Bounds must be non-empty, a < c and b < d; otherwise the child and its
                    // subtree are skipped.
                    if (bounds.a < bounds.c && bounds.b < bounds.d) {
                        val scrollBy = config.a.g(M0.h_2.e) as f7.e_2?
                        val axisRange = properties.g(M0.q_2.t) as M0.g_2?
                        if (scrollBy != null && axisRange != null &&
                            ((axisRange.b as f7.a_2).invoke() as Number).toFloat() > 0.0f
                        ) {
                            // A matching child is reported with depth + 1 and searched by the
                            // recursive call, so nested matches get increasing depths while the
                            // outer walk continues with the rest of the stack.
                            val nextDepth = depth + 1
                            onScrollable.invoke(L0.k_2(child, nextDepth, bounds, coordinator))
                            traverseSemantics(child, nextDepth, onScrollable)
                            continue
                        }
                        // Any other kept child contributes its children: break returns to the
                        // outer loop, which pushes them on top of the stack.
                        children = child.g(false, false)
                        break
                    }
                }
            }
        }
    }
}
