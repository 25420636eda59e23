package app.di2

import B2.f_2
import R3.a_2
import R3.b_2
import R3.c_2
import R3.d_2
import S3.e_2
import S3.r_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(@JvmField val kind: Int) : e_2 {

    override fun a(container: f_2): Any {
        // Kinds 0 to 2 select a, c and b qualifiers in that order; every other value falls through
        // to d.
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the bound object is not an Executor.
                val executor = container.h(r_2(a_2::class.java, Executor::class.java)) as Executor
                // Each call wraps the executor in a new dispatcher.
                executor.asCoroutineDispatcher()
            }

            1 -> {
                val executor = container.h(r_2(c_2::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            2 -> {
                val executor = container.h(r_2(b_2::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                val executor = container.h(r_2(d_2::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
        }

    }

    /**
     * uiInstance uses kind 3, so it resolves through the else branch.
     */
    companion object {
        @JvmField
        val blockingInstance = ExecutorProvider(0)
        @JvmField
        val lightweightInstance = ExecutorProvider(1)
        @JvmField
        val backgroundInstance = ExecutorProvider(2)
        @JvmField
        val uiInstance = ExecutorProvider(3)
    }
}
