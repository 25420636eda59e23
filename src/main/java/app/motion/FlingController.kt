/*
 * One class serves two roles that share fields typed Any?, chosen by the constructor: wheel
 * scrolling or profile writing. In the scroll role, incoming deltas queue in a Channel.
 * dispatchWheelScroll merges them with sumOrNull, records velocity samples through trackVelocity
 * and runs the animation through userScroll. It then launches a fling with the tracked or derived
 * velocity. In the writer role, openStream reads assets and result hands codes to the
 * InstallCallback on the executor. Each method casts fields to its own role's types, so callers
 * must only use methods matching the constructor they used.
 */
package app.motion

import L.K_2
import android.content.res.AssetManager
import android.os.Build
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import w.A0_2
import w.G0
import w.H0_2
import w.d1_2
import w.g1_2
import w.l1_2
import w.o1_2
import w.v0_2
import w.w0_2

/**
 * Holds either wheel-scroll state (scroll logic, config, stop handler, density, pending deltas,
 * velocity tracker) or profile-writer state (executor, callback, apk name, profile file,
 * format version), depending on which constructor created it.
 */
class FlingController {
    /**
     * Written only by userScroll (and reset by the writer constructor); true from its start until
     * its coroutineScope returns.
     */
    var isRunning: Boolean = false
    val scrollerOrExecutor: Any?
    val callback: Any?
    var apkName: Any? = null
    val deltasOrProfileFile: Any?
    val stopHandlerOrVersion: Serializable?
    var density: Any? = null
    var velocityTracker: Any? = null

    constructor(
        scrollingLogic: o1_2,
        scrollConfig: k4.g_2,
        onScrollStopped: c0.c_2,
        density: b1.c_2,
    ) {
        scrollerOrExecutor = scrollingLogic
        callback = scrollConfig
        stopHandlerOrVersion = onScrollStopped
        this.density = density
        // Unlimited capacity means sending never suspends; deltas accumulate until sumOrNull or
        // waitNextDelta takes them.
        deltasOrProfileFile = Channel<w0_2>(Channel.UNLIMITED)
        velocityTracker = K_2(15)
    }

    constructor(
        assets: AssetManager,
        executor: Executor,
        callback: InstallCallback,
        apkName: String,
        profileFile: File,
    ) {
        isRunning = false
        scrollerOrExecutor = executor
        this.callback = callback
        this.apkName = apkName
        deltasOrProfileFile = profileFile
        val sdk = Build.VERSION.SDK_INT
        // Picks the profile format by SDK level: 31 and up gives VERSION_S, 28 to 30 VERSION_P, 27
        // VERSION_O_MR1, 26 VERSION_O, 24 or 25 VERSION_N, and anything lower null; for example
        // SDK 29 yields VERSION_P.
        val version: ByteArray? = if (sdk >= 31) {
            ProfileFormats.VERSION_S
        } else {
            when (sdk) {
                24, 25 -> ProfileFormats.VERSION_N
                26 -> ProfileFormats.VERSION_O
                27 -> ProfileFormats.VERSION_O_MR1
                28, 29, 30 -> ProfileFormats.VERSION_P
                else -> null
            }
        }
        // A ByteArray is Serializable on the JVM, so this cast holds, and a null version stays
        // null.
        stopHandlerOrVersion = version as Serializable?
    }

    /** Scrolls the given scope by [delta] along the scroll axis and returns the consumed part. */
    fun scrollBy(scope: l1_2, delta: Float): Float {
        val scrollingLogic = scrollerOrExecutor as o1_2
        val offset = scrollingLogic.g(scrollingLogic.c(delta))
        val inner = scope.a
        return scrollingLogic.f(scrollingLogic.d(o1_2.a(inner, inner.j, offset, 1)))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun dispatchWheelScroll(
        scrollingLogic: o1_2,
        delta: w0_2,
        threshold: Float,
        speed: Float,
    ) {
        // Ref wrappers let the A0_2 block and waitNextDelta reassign the target delta, target
        // value and animation state that this method later reads.
        val targetScrollDelta = Ref.ObjectRef<w0_2>()
        targetScrollDelta.element = delta
        // The incoming delta is recorded first; the drained backlog then enters the tracker as one
        // combined sample, not one per delta.
        trackVelocity(delta)
        // Merge every delta already queued so the animation restarts only once.
        val pending = sumOrNull(deltasOrProfileFile as Channel<w0_2>)
        if (pending != null) {
            trackVelocity(pending)
            targetScrollDelta.element = targetScrollDelta.element.a(pending)
        }
        val targetValue = Ref.FloatRef()
        // The target value comes only from the offset field of the combined delta.
        targetValue.element = scrollingLogic.f(scrollingLogic.d(targetScrollDelta.element.a))
        // When v0_2.a accepts the target value, nothing is animated and no fling is launched.
        if (v0_2.a(targetValue.element)) {
            return
        }
        val animationState = Ref.ObjectRef<Any?>()
        // Each dispatch starts from a fresh state built with these same arguments, as
        // waitNextDelta also does when it retargets.
        animationState.element = r.d_2.b(0.0f, 0.0f, 30)
        // userScroll suspends until its scope finishes, so the velocity read below includes any
        // samples recorded while the animation ran.
        userScroll(
            scrollingLogic,
            A0_2(
                targetValue,
                animationState,
                targetScrollDelta,
                threshold,
                this,
                speed,
                scrollingLogic,
                null,
            ),
        )

        val tracker = velocityTracker as K_2
        var velocity = m0.b_2.h(
            (tracker.b as z0.c_2).b(Float.MAX_VALUE),
            (tracker.c as z0.c_2).b(Float.MAX_VALUE),
        )
        // Without tracked velocity, derive one from the remaining target distance.
        if (velocity == 0L) {
            // Speed caps the magnitude: a target of 250 with speed 5 gives min(2.5, 5) = 2.5,
            // which is then scaled by 1000 and by scrollingLogic.c of the target's sign.
            val magnitude = min(abs(targetValue.element) / 100, speed)
            val axisVelocity = scrollingLogic.c(sign(targetValue.element)) * magnitude * 1000
            // A zero axis velocity stays 0L; otherwise scrollingLogic.d decides whether it fills
            // the horizontal or vertical component.
            velocity = if (axisVelocity == 0.0f) {
                0L
            } else if (scrollingLogic.d == H0_2.Horizontal) {
                m0.b_2.h(axisVelocity, 0.0f)
            } else {
                m0.b_2.h(0.0f, axisVelocity)
            }
        }

        // In the scroll role this field holds the c0.c_2 stop handler, whose a field must be a
        // g1_2.
        val node = (stopHandlerOrVersion as c0.c_2).a as g1_2
        val scope = (node.A.c as () -> Any?).invoke() as CoroutineScope?
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        // The fling is launched, not awaited, so this method returns while it may still run.
        scope.launch(block = d1_2(node, velocity, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Waits up to [timeoutMillis] for the next delta and retargets the running scroll to it. */
    @Suppress("UNCHECKED_CAST")
    suspend fun waitNextDelta(
        targetScrollDelta: Ref.ObjectRef<w0_2>,
        targetValue: Ref.FloatRef,
        scrollingLogic: o1_2,
        animationState: Ref.ObjectRef<Any?>,
        timeoutMillis: Long,
    ): Boolean {
        // A negative timeout returns false without waiting; zero also yields false, because
        // withTimeoutOrNull returns null at once for a non-positive time.
        if (timeoutMillis < 0L) {
            return false
        }
        val next = withTimeoutOrNull(timeoutMillis) {
            (deltasOrProfileFile as Channel<w0_2>).receive()
        }
        if (next == null) {
            return false
        }
        // The new delta replaces the old target rather than being added to it, keeping only the
        // previous c flag.
        val shouldApply = targetScrollDelta.element.c
        val offset = next.a
        val time = next.b
        targetScrollDelta.element = w0_2(offset, time, shouldApply)
        targetValue.element = scrollingLogic.f(scrollingLogic.d(offset))
        animationState.element = r.d_2.b(0.0f, 0.0f, 30)
        trackVelocity(next)
        // Uses the same v0_2.a test that ends dispatchWheelScroll early, so true means the new
        // target is worth animating.
        return !v0_2.a(targetValue.element)
    }

    fun sumOrNull(deltas: Channel<w0_2>): w0_2? {
        // Drains without suspending and stops at the first failed tryReceive; an empty channel
        // gives null, one delta comes back unchanged, and d1, d2, d3 fold to d1.a(d2).a(d3).
        val receiveNext = { deltas.tryReceive().getOrNull() }
        var sum: w0_2? = null
        val pending = iterator {
            while (true) {
                val delta = receiveNext() ?: break
                yield(delta)
            }
        }
        while (pending.hasNext()) {
            var delta = pending.next()
            if (sum != null) {
                delta = sum.a(delta)
            }
            sum = delta
        }
        return sum
    }

    /**
     * Other IOExceptions propagate. A FileNotFoundException instead yields null, and if its
     * message mentions compression the callback is told first.
     */
    @Throws(IOException::class)
    fun openStream(assets: AssetManager, location: String): FileInputStream? {
        return try {
            assets.openFd(location).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (callback as InstallCallback).onCompressedProfile()
            }
            null
        }
    }

    /**
     * Delivery runs on the executor, not the caller's thread, through ResultDispatchTask kind 0.
     */
    fun result(code: Int, data: Serializable?) {
        (scrollerOrExecutor as Executor).execute(ResultDispatchTask(code, 0, this, data))
    }

    /**
     * The offset Long packs two float bit patterns: the high 32 bits go to tracker b and the low
     * 32 bits to tracker c, both stamped with the delta's time.
     */
    fun trackVelocity(delta: w0_2) {
        val tracker = velocityTracker as K_2
        val time = delta.b
        val offset = delta.a
        (tracker.b as z0.c_2).a(time, Float.fromBits((offset shr 32).toInt()))
        (tracker.c as z0.c_2).a(time, Float.fromBits((offset and 0xffffffffL).toInt()))
    }

    suspend fun userScroll(scrollingLogic: o1_2, block: A0_2) {
        isRunning = true
        coroutineScope(G0(scrollingLogic, block, null) as suspend CoroutineScope.() -> Any?)
        isRunning = false
    }
}
