/*
 * Stores each number it is called with, converted by toInt (3.9 becomes 3), into the wrapped
 * Ref.IntRef.
 */
package app.habit

import kotlin.jvm.internal.Ref

class IntRefSetter(
    private val ref: Ref.IntRef,
    private val kind: Int,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        ref.element = value.toInt()
    }
}
