@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusOwnerImpl
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

    /**
     * Kinds 0 to 2 read the same State value, and kind 3 reads the focus owner's root focus state. Any other kind
     * returns the receiver's simple class name.
     */
    class ReflectiveGetter(
        flags: Int,
        private val kind: Int,
        owner: Class<*>,
        receiver: Any?,
        name: String,
        signature: String
    ) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
        /**
         * Reflection.property0 makes reflective callers see a property that takes no arguments.
         */
        override fun computeReflected(): KCallable<*> = Reflection.property0(this)
        override fun get(): Any? {
            return when (kind) {
                0 -> ((receiver as State<*>).value)
                1 -> ((receiver as State<*>).value)
                2 -> ((receiver as State<*>).value)
                3 -> (receiver as FocusOwnerImpl).rootState
                else -> receiver.javaClass.simpleName
            }
        }

        override fun invoke(): Any? {
            return get()
        }
    }
