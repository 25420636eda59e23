package app.store2

import U.Composer
import m2.ColorPacker

class TraceLambda(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    /**
     * p2 is not used; only p1 is passed on.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ColorPacker.Content(
            U.b_2.B(7),
            p1,
        )
    }
}
