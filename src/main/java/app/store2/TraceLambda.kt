package app.store2

import androidx.compose.runtime.Composer
import m2.ColorPacker

class TraceLambda(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    /**
     * p2 is not used; only p1 is passed on, with the flags 7 (the runtime's updateChangedFlags is
     * internal there, and Content reads no flags).
     */
    override fun invoke(p1: Composer, p2: Int) {
        ColorPacker.Content(
            7,
            p1,
        )
    }
}
