/*
 * Runs one of many unrelated single-argument callbacks, picked by the integer kind, each casting
 * the stored captured value and the call argument to the types its branch expects. The captured
 * value is fixed at construction, while the argument changes on every call. Branches share no
 * state with each other, but several update fields of the captured object, such as a scroll
 * remainder, a lazily built bitmap cache or text-layout flags. A kind paired with a captured value
 * of the wrong type fails with a ClassCastException at that branch's first cast.
 */
package app.callbacks

import android.os.Build
import app.habit.action.CreateHabitState
import app.habit2.HabitState
import java.net.SocketTimeoutException
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import r7.A0_2
import r7.y0_2
import ru.rustore.sdk.appupdate.model.AppUpdateParams
import ru.rustore.sdk.appupdate.model.InstallState
import app.schedule2.DaysItem
import w.g0_2
import w.g1_2
import w.o1_2

/**
 * Runs one of several single-argument callbacks, chosen by [kind], against the [captured] value.
 */
class LambdaDispatch(
  @JvmField val kind: Int,
  @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
  override fun invoke(p: Any?): Any? = when (kind) {
    // The identity check means an object that appears inside itself prints as a marker instead of
    // being formatted again.
    0 -> if (p === captured) "(this)" else "$p"

    // Matches on intervalId only, so two distinct DaysItem objects with the same interval count as
    // equal.
    1 -> (captured as DaysItem).intervalId == (p as DaysItem).intervalId
    2 -> (captured as CreateHabitState).selectedDaysItem.id == (p as DaysItem).id

    // Clamps the four components before conversion: b and a to [0, 1], c and d to [-0.5, 0.5]. For
    // example, b = 1.2 becomes 1 and c = -0.7 becomes -0.5.
    3 -> n0.u_2(n0.u_2.a(n0.N_2.b(
      (p as r.q_2).b.coerceAtLeast(0f).coerceAtMost(1f),
      p.c.coerceAtLeast(-0.5f).coerceAtMost(0.5f),
      p.d.coerceAtLeast(-0.5f).coerceAtMost(0.5f),
      p.a.coerceAtLeast(0f).coerceAtMost(1f),
      o0.d_2.x), captured as o0.c_2))

    4 -> {
      val e = p as p0.d_2
      val node = captured as q0.b_2
      val layer = node.l
      // Only takes the extra canvas setup when both flags are set and a layer exists. Otherwise
      // the node draws directly.
      if (node.n && node.w && layer != null) {
        val canvas = e.M()
        val bounds = canvas.j()
        canvas.e().n()
        // The finally block makes sure U2.C0_2.x restores the canvas with the saved bounds even if
        // node.c throws.
        try {
          ((canvas.a as k4.g_2).b as k8.a_2).e().f(layer)
          node.c(e)
        } finally {
          U2.C0_2.x(canvas, bounds)
        }
      } else {
        node.c(e)
      }
      Unit
    }

    5 -> { // wraps the failure when its root cause is a socket timeout
      val throwable = p as Throwable?
      var cause = throwable
      // Walks to the innermost cause. A throwable with no cause is its own root, and a null
      // argument stays null and is returned unchanged.
      while (cause?.cause != null) cause = cause.cause
      if (cause is SocketTimeoutException) {
        val request = captured as u6.e_2
        // The message falls back to "unknown" when the request has no timeout attribute. Failures
        // not rooted in a socket timeout pass through unwrapped.
        val timeoutAttr = request.a() as app.client.plugins.J_2?
        q6.b_2(
          "Socket timeout has expired [url=${request.a}, socket_timeout=${timeoutAttr?.c ?: "unknown"}] ms",
          throwable)
      } else throwable
    }

    // Only ordinals 0 and 1 have names. Any other status throws.
    6 -> when ((captured as HabitState).status.ordinal) {
      0 -> "active"
      1 -> "archive"
      else -> throw NoWhenBranchMatchedException()
    }

    7 -> { (captured as I.R0_2).invoke(p as r6.f_2); Unit }

    8 -> {
      val throwable = p as Throwable?
      val req = captured as A0_2
      // A null argument means the job finished normally, so the request is ended with m0. A
      // non-null argument is wrapped as an engine failure and passed to e.
      if (throwable != null) {
        app.client.plugins.E_2.a.b("Cancelling request because engine Job failed with error: $throwable")
        req.e(r7.F_2.a("Engine failed", throwable))
      } else {
        app.client.plugins.E_2.a.b("Cancelling request because engine Job completed")
        req.m0()
      }
      Unit
    }

    // Ignores the argument entirely.
    9 -> { (captured as y0_2).e(null); Unit }

    10 -> {
      val d = p as k0.d_2
      val state = captured as s.u_2
      val borderWidth = state.r
      // Draws a border only when density times width is non-negative and the value m0.f_2.c
      // derives from the packed size is positive. Otherwise the fallback s.s_2.f is drawn.
      if (d.b() * borderWidth >= 0f && m0.f_2.c(d.a.d()) > 0f) {
        // a zero width still draws one pixel
        var strokeWidth = 1f
        // For a non-zero width the stroke is rounded up in pixels. With density 2.5 and width 1.5
        // it becomes ceil(3.75) = 4.
        if (!b1.f_2.a(state.r, 0f)) {
          strokeWidth = ceil(d.b() * state.r)
        }
        val minDimension = m0.f_2.c(d.a.d())
        // Caps the stroke at half the smaller dimension, rounded up. With minDimension 5 the cap
        // is ceil(2.5) = 3, so a stroke of 4 becomes 3.
        val strokeWidthPx = min(strokeWidth, ceil(minDimension / 2f))
        val halfStroke = strokeWidthPx / 2f
        // Packs two floats into one Long, x in the high 32 bits and y in the low 32 bits. A 3 px
        // stroke gives the offset (1.5, 1.5).
        val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xFFFFFFFFL)
        val insetWidth = Float.fromBits((d.a.d() shr 32).toInt()) - strokeWidthPx
        val insetHeight = Float.fromBits((d.a.d() and 0xFFFFFFFFL).toInt()) - strokeWidthPx
        val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xFFFFFFFFL)
        val doubleStroke = strokeWidthPx * 2f
        // When two strokes are wider than the smaller side, the border covers everything and is
        // filled instead. For example, 6 > 5 fills.
        val fillArea = doubleStroke > m0.f_2.c(d.a.d())
        when (val brush = state.t.j(d.a.d(), d.a.getLayoutDirection(), d)) {
          is n0.H_2 -> {
            val colorFilter = state.s
            val path = brush.e
            if (fillArea) d.a(g0.u_2(brush, 16, colorFilter))
            else {
              val layerColorFilter: n0.m_2?
              val config: Int
              // A color filter switches the bitmap config to 1 and adds a tinted layer filter.
              // Without one, config 0 is used and no layer filter is applied.
              if (colorFilter != null) {
                val tint = n0.u_2.b(colorFilter.a, 1f, 0f, 0f, 0f, 14)
                layerColorFilter = n0.m_2(5, tint)
                config = 1
              } else {
                config = 0
                layerColorFilter = null
              }
              val pathBounds = path.g()
              val top = pathBounds.b
              val left = pathBounds.a
              // The cache object is created once and kept in state.q, so its path, bitmap and draw
              // scope are reused on later calls.
              if (state.q == null) state.q = s.r_2()
              val node = state.q!!
              var borderPath = node.d
              if (borderPath == null) { borderPath = n0.k_2.a(); node.d = borderPath }
              borderPath.l()
              n0.h_2.b(borderPath, pathBounds)
              borderPath.k(borderPath, path, 0)
              val masked = Ref.ObjectRef<n0.e_2>()
              // The mask size rounds the path bounds up to whole pixels. A width of 10.2 gives 11.
              val maskSizeV = (ceil(pathBounds.c - left).toInt().toLong() shl 32) or
                (ceil(pathBounds.d - top).toInt().toLong() and 0xFFFFFFFFL)
              val bitmapCache = state.q!!
              var intermediateBitmap = bitmapCache.a
              var intermediateImageBitmap = bitmapCache.b
              val currentConfig = if (intermediateBitmap != null) n0.D_2(intermediateBitmap.a()) else null
              // When the cached config value is 0 it is accepted as is. Otherwise it must equal
              // the requested config.
              val configMatches = if (currentConfig == null || currentConfig.a != 0) {
                val existingConfig = if (intermediateBitmap != null) n0.D_2(intermediateBitmap.a()) else null
                existingConfig != null && config == existingConfig.a
              } else {
                true
              }
              // reuse the cached bitmap only while it is large enough and has a fitting config
              if (intermediateBitmap == null || intermediateImageBitmap == null ||
                (maskSizeV shr 32).toInt() > intermediateBitmap.a.width ||
                (maskSizeV and 0xFFFFFFFFL).toInt() > intermediateBitmap.a.height ||
                !configMatches
              ) {
                // The new bitmap is stored back in the cache so later draws of the same or smaller
                // size skip allocation.
                intermediateBitmap = n0.N_2.g((maskSizeV shr 32).toInt(), (maskSizeV and 0xFFFFFFFFL).toInt(), config, 24)
                bitmapCache.a = intermediateBitmap
                intermediateImageBitmap = n0.N_2.a(intermediateBitmap)
                bitmapCache.b = intermediateImageBitmap
              }
              var canvasDrawScope = bitmapCache.c
              if (canvasDrawScope == null) { canvasDrawScope = p0.b_2(); bitmapCache.c = canvasDrawScope }
              val drawContext = canvasDrawScope.b
              val drawParams = canvasDrawScope.a
              val contentRegionSize = h7.b_2.M(maskSizeV)
              val layoutDirection = d.a.getLayoutDirection()
              // Saves the shared scope's draw parameters. They are restored after drawing into the
              // bitmap so the scope is left as it was found.
              val previousDensity = drawParams.a
              val previousLayoutDirection = drawParams.b
              val previousCanvas = drawParams.c
              val previousSize = drawParams.d
              drawParams.a = d
              drawParams.b = layoutDirection
              drawParams.c = intermediateImageBitmap
              drawParams.d = contentRegionSize
              intermediateImageBitmap.n()
              // Clears the whole content region before drawing the mask.
              p0.d_2.j(canvasDrawScope, n0.u_2.b, 0L, contentRegionSize, 0f, null, 58)
              val translateLeft = -left
              val translateTop = -top
              (drawContext.a as k4.g_2).C(translateLeft, translateTop)
              // Translating by the negated bounds origin maps the path's top-left corner to bitmap
              // pixel (0, 0). The outer finally undoes this translation.
              try {
                p0.d_2.R(canvasDrawScope, brush.e, colorFilter, 0f, p0.h_2(doubleStroke, 0f, 0, 0, null, 30), 52)
                // Scales each axis by (size + 1) / size around the pivot, so a width of 10 scales
                // by 1.1.
                val scaleX = (Float.fromBits((canvasDrawScope.d() shr 32).toInt()) + 1f) /
                  Float.fromBits((canvasDrawScope.d() shr 32).toInt())
                val scaleY = (Float.fromBits((canvasDrawScope.d() and 0xFFFFFFFFL).toInt()) + 1f) /
                  Float.fromBits((canvasDrawScope.d() and 0xFFFFFFFFL).toInt())
                val pivot = canvasDrawScope.Y()
                val savedSize = drawContext.j()
                // The save and the later restore with the saved size keep the scale from leaking
                // past this inner block.
                drawContext.e().n()
                try {
                  (drawContext.a as k4.g_2).B(scaleX, scaleY, pivot)
                  p0.d_2.R(canvasDrawScope, borderPath, colorFilter, 0f, null, 28)
                } finally {
                  drawContext.e().l()
                  drawContext.p(savedSize)
                }
              } finally {
                (drawContext.a as k4.g_2).C(-translateLeft, -translateTop)
              }
              intermediateImageBitmap.l()
              drawParams.a = previousDensity
              drawParams.b = previousLayoutDirection
              drawParams.c = previousCanvas
              drawParams.d = previousSize
              // Lets the platform prepare the bitmap for drawing before it is handed to the draw
              // call below.
              intermediateBitmap.a.prepareToDraw()
              masked.element = intermediateBitmap
              d.a(P0.p_2(pathBounds, masked, maskSizeV, layerColorFilter))
            }
          }
          is n0.J_2 -> {
            val blurMaskFilter = state.s
            val roundRect = brush.e
            // When q8.d_2.x accepts the round rect, it is drawn directly from the precomputed
            // offset, size and stroke. Otherwise a path is built.
            if (q8.d_2.x(roundRect)) {
              val roundRectBounds = roundRect.e
              val stroke = p0.h_2(strokeWidthPx, 0f, 0, 0, null, 30)
              d.a(s.t_2(fillArea, blurMaskFilter, roundRectBounds, halfStroke, strokeWidthPx, topLeft, borderSize, stroke))
            } else {
              if (state.q == null) state.q = s.r_2()
              val node = state.q!!
              var callBack = node.d
              if (callBack == null) { callBack = n0.k_2.a(); node.d = callBack }
              callBack.l()
              n0.h_2.d(callBack, roundRect)
              // When not filling, an inner rounded rect inset by the stroke, with radii adjusted
              // by X5.Q_2.O, is combined with the outer one. Note that the g radius is passed
              // before the h radius.
              if (!fillArea) {
                val innerPath = n0.k_2.a()
                val innerRight = roundRect.b() - strokeWidthPx
                val innerBottom = roundRect.a() - strokeWidthPx
                val firstRadius = X5.Q_2.O(roundRect.e, strokeWidthPx)
                val secondRadius = X5.Q_2.O(roundRect.f, strokeWidthPx)
                val thirdRadius = X5.Q_2.O(roundRect.h, strokeWidthPx)
                val fourthRadius = X5.Q_2.O(roundRect.g, strokeWidthPx)
                n0.h_2.d(innerPath, m0.e_2(
                  strokeWidthPx, strokeWidthPx, innerRight, innerBottom,
                  firstRadius, secondRadius, fourthRadius, thirdRadius))
                callBack.k(callBack, innerPath, 0)
              }
              d.a(g0.u_2(callBack, 17, blurMaskFilter))
            }
          }
          is n0.I_2 -> {
            val radialGradiientMaskFilter = state.s
            // Filling uses a zero offset and the full size. Stroking insets by half a stroke and
            // shrinks the size by one full stroke.
            val offset = if (fillArea) 0L else topLeft
            val spaceSize = if (fillArea) d.a.d() else borderSize
            val style: p0.e_2 = if (fillArea) p0.g_2.a else p0.h_2(strokeWidthPx, 0f, 0, 0, null, 30)
            d.a(q.B_2(radialGradiientMaskFilter, offset, spaceSize, style, 1))
          }
          else -> throw NoWhenBranchMatchedException()
        }
      } else {
        d.a(s.s_2.f)
      }
    }

    11 -> {
      // The callback runs only while the u flag is set.
      if ((captured as s.z_2).u) captured.v.invoke()
      Unit
    }

    12 -> {
      // Same guard as kind 11, but for a different captured type.
      if ((captured as s.D_2).u) captured.v.invoke()
      Unit
    }

    13 -> { // applies a scroll delta; once the bounds clamp it, returns only the consumed part
      val offset = (p as Number).toFloat()
      val scrollO = captured as s.A0_2
      val b = scrollO.a
      // Adds the fractional remainder left over from the previous call.
      val targetScroll = b.j() + offset + scrollO.e
      val coercedScroll = X5.e_2.m(targetScroll, 0f, scrollO.d.j().toFloat())
      val withinBounds = targetScroll == coercedScroll
      val exactScrollBy = coercedScroll - b.j()
      // Only whole pixels are applied, and the leftover fraction is kept in e. Example: position
      // 10 with offset 2.6 gives a target of 12.6. That rounds to a move of 3, leaves e = -0.4,
      // and returns 2.6. With a maximum of 11, the target is clamped to 11 and the call returns 1.
      val scrollBy = Math.round(exactScrollBy)
      b.k(b.j() + scrollBy)
      scrollO.e = exactScrollBy - scrollBy
      if (!withinBounds) exactScrollBy else offset
    }

    14 -> { (captured as s0.b_2).i(p as p0.d_2); Unit }

    15 -> {
      val h = p as t0.C_2
      (captured as t0.c_2).g(h)
      captured.i?.invoke(h)
      Unit
    }

    16 -> {
      val listener = p as J8.d_2
      val serviceHolder = captured as v8.v_2
      val context = serviceHolder.a
      // From API 33 the package lookup takes flags from v8.u_2.a(). Before that it uses the int
      // flag 1.
      val installedPkg = if (Build.VERSION.SDK_INT >= 33) {
        context.getPackageManager()
          .getPackageInfo(context.getPackageName(), v8.u_2.a())
      } else {
        context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 1)
      }
      // longVersionCode exists only from API 28, so older devices widen the int versionCode
      // instead.
      val versionCode =
        if (Build.VERSION.SDK_INT >= 28) installedPkg.longVersionCode
        else installedPkg.versionCode.toLong()
      val params = AppUpdateParams(versionCode)
      v8.f_2(context, serviceHolder.b, context.getPackageName(), params,
        L8.l_2(listener, 5),
        L8.l_2(listener, 3))
    }

    17 -> {
      val state = p as InstallState
      val serv = captured as E3.g_2
      state.installStatus
      val iterator = (serv.c as LinkedHashSet<*>).iterator()
      if (iterator.hasNext()) {
        iterator.next()!!
        throw ClassCastException()
      }
      Unit
    }

    18 -> (captured as v8.s_2).b.a(p as B8.b_2)

    19 -> (captured as g0_2).r.invoke(p as y0.s_2)

    20 -> {
      val coordinates = p as C0.t_2
      val textState = (captured as g1_2).F
      // The check below runs only when v is set, and v is always cleared afterwards. This means
      // one stored set of coordinates triggers at most one check.
      textState.t = coordinates
      if (textState.v) {
        val rect = textState.T0()
        // Marks u and calls V0 only when a rect exists and U0 rejects it against w_3.
        if (rect != null && !textState.U0(textState.w_3, rect)) {
          textState.u = true
          textState.V0()
        }
      }
      textState.v = false
      Unit
    }

    21 -> {
      val position = (p as m0.c_2).a
      val state = captured as o1_2
      m0.c_2(o1_2.a(state, state.j, position, state.i))
    }

    22 -> {
      val cause = p as Throwable?
      val holder = captured as y0.E_2
      // Passes the cause to the stored continuation, if there is one, then clears the field so a
      // later call does nothing.
      val continuation = holder.c
      continuation?.q(cause)
      holder.c = null
      Unit
    }

    23 -> {
      val cause = p as Throwable?
      val owner = captured as y1.I_2
      val connection = owner.j
      if (cause != null) {
        // A failure is reported through owner.h before the connection is closed.
        owner.h.D(y1.J_2(cause))
      }
      // Closing only an initialized lazy connection avoids creating one just to close it.
      if (connection.isInitialized()) {
        connection.value.close()
      }
      Unit
    }

    else -> { // percent-encodes one byte into the captured builder
      val byteValue = (p as Number).toByte()
      val builder = captured as StringBuilder
      // A space byte (32) becomes "%20". Bytes in neither z6.a_2.a nor z6.a_2.c are escaped by
      // z6.a_2.a(byte). All others are appended as a single character.
      if (byteValue.toInt() == 32) {
        builder.append("%20")
      } else if (!z6.a_2.a.contains(byteValue) && !z6.a_2.c.contains(byteValue)) {
        builder.append(z6.a_2.a(byteValue))
      } else {
        builder.append(byteValue.toInt().toChar())
      }
      Unit
    }
  }
}
