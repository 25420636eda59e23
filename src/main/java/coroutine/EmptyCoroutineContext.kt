/*
 * Acts as the empty context and identity value: lookups find nothing, fold returns its seed, plus
 * returns the other context unchanged, and removing any key leaves it as it is.
 */
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

object EmptyCoroutineContext: CoroutineContext, java.io.Serializable {

    override fun <E : Element> get(key: Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
