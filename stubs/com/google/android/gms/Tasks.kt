/*
 * STAND-IN for Google Play services tasks (com.google.android.gms:play-services-tasks, not in the
 * offline Maven repository). Only the members the app calls: a task completed through its
 * TaskCompletionSource, whose listeners run on the given executor once it completes.
 */
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCanceledListener {
    fun onCanceled()
}

class Task<T> internal constructor() {
    private val lock = Object()
    private val listeners = mutableListOf<Pair<Executor, () -> Unit>>()
    private var value: T? = null

    var isComplete = false
        private set
    var isCanceled = false
        private set
    var exception: Exception? = null
        private set
    val isSuccessful: Boolean get() = isComplete && !isCanceled && exception == null

    val result: T
        get() {
            check(isComplete) { "Task is not yet complete" }
            exception?.let { throw RuntimeException(it) }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> =
        listen(executor) { if (isSuccessful) listener.onSuccess(result) }

    fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<T> =
        listen(executor) { exception?.let(listener::onFailure) }

    fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): Task<T> =
        listen(executor) { if (isCanceled) listener.onCanceled() }

    private fun listen(executor: Executor, call: () -> Unit): Task<T> {
        synchronized(lock) { if (!isComplete) { listeners += executor to call; return this } }
        executor.execute(call)
        return this
    }

    internal fun complete(result: T?, error: Exception?) {
        val pending = synchronized(lock) {
            check(!isComplete) { "Task is already complete" }
            value = result
            exception = error
            isComplete = true
            listeners.toList().also { listeners.clear() }
        }
        pending.forEach { (executor, call) -> executor.execute(call) }
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T?) = task.complete(result, null)
    fun setException(e: Exception) = task.complete(null, e)
}
