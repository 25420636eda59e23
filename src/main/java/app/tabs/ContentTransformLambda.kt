package app.tabs

import kotlin.jvm.internal.Lambda

import q.A_2

class ContentTransformLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * p1 is ignored; both transitions share the same 150 and 50 timing.
     */
    override fun invoke(p1: Any?): Any? =
        androidx.compose.animation.a_2.c(A_2.c(r.d_2.t(150, 50, null, 4), 2), A_2.e(r.d_2.t(150, 50, null, 4), 2))

    companion object {
        @JvmField
        val instance = ContentTransformLambda(1)
    }
}
