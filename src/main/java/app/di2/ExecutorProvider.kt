/*
 * Firebase component factory that resolves one of four qualified Executors from the container and
 * returns it wrapped as a coroutine dispatcher. The constructor's kind picks the qualifier. The
 * companion holds one shared factory per kind, so registrations can reuse them instead of building
 * new ones.
 */
package app.di2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory<Any> {

    /**
     * Declared as returning Any, but every branch yields the CoroutineDispatcher from
     * asCoroutineDispatcher, so callers must cast. Each `as Executor` throws ClassCastException if
     * the container hands back a non-Executor.
     */
    override fun create(container: ComponentContainer): Any {
        // Kinds 0 to 2 select the Background, Lightweight and Blocking qualifiers in that order;
        // every other value falls through to UiThread.
        return when (kind) {
            0 -> {
                val executor = container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            1 -> {
                val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            2 -> {
                val executor = container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                val executor = container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
        }

    }

    /**
     * Kinds 0, 1, 2 and 3 map to background, lightweight, blocking and UI. The UI instance reaches
     * UiThread only through the else branch, so any kind above 2 behaves the same.
     */
    companion object {
        @JvmField
        val backgroundInstance = ExecutorProvider(0)
        @JvmField
        val lightweightInstance = ExecutorProvider(1)
        @JvmField
        val blockingInstance = ExecutorProvider(2)
        @JvmField
        val uiInstance = ExecutorProvider(3)
    }
}
