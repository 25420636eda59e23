/*
 * Holds the saved state of a suspended whenStarted call: the label, the last result and two
 * references. On resume, invokeSuspend stores the result, sets the sign bit of label while keeping
 * its lower bits, and calls whenStarted again with this object.
 */
package app.viewmodel

import androidx.lifecycle.w_2
import app.util.whenStarted
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class SuspendContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var ref: kotlin.jvm.internal.w_2? = null
    var viewModel: w_2? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return whenStarted(null, this as Continuation<Unit?>)
    }
}
