/*
 * STAND-IN for the RuStore app-store SDK (core: tasks), which is not served. Only the members the
 * app calls; a task here is finished when it is made, and its listeners run at once.
 */
package ru.rustore.sdk.core.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(throwable: Throwable)
}

class Task<T> private constructor(private val result: T?, private val error: Throwable?) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        error?.let(listener::onFailure)
        return this
    }

    companion object {
        fun <T> completed(result: T): Task<T> = Task(result, null)
        fun <T> failed(error: Throwable): Task<T> = Task(null, error)
    }
}
