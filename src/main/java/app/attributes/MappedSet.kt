/*
 * Presents a MutableSet of one element type as a live set of another type. Elements come out
 * through fromDelegate and go in through toDelegate. Nothing is copied: every query and change
 * converts its argument to the delegate's type and runs there, so results follow the delegate's
 * own rules and stay in step with whoever owns it. Iteration is handed to MappedSetIterator.
 */
package app.attributes

internal class MappedSet<T, R>(
    val delegate: MutableSet<T>,
    val fromDelegate: (T) -> R,
    private val toDelegate: (R) -> T,
) : MutableSet<R> {
    // Read from the delegate on each access.
    override val size: Int get() = delegate.size

    override fun add(element: R): Boolean {
        return delegate.add(element.mapToDelegate())
    }

    /**
     * Bulk operations first convert the whole argument into a list, which costs one pass over it
     * per call.
     */
    override fun addAll(elements: Collection<R>): Boolean {
        return delegate.addAll(elements.map { it.mapToDelegate() })
    }

    override fun clear() {
        delegate.clear()
    }

    override fun remove(element: R): Boolean {
        return delegate.remove(element.mapToDelegate())
    }

    override fun removeAll(elements: Collection<R>): Boolean {
        return delegate.removeAll(elements.map { it.mapToDelegate() })
    }

    override fun retainAll(elements: Collection<R>): Boolean {
        return delegate.retainAll(elements.map { it.mapToDelegate() })
    }

    override fun contains(element: R): Boolean {
        return delegate.contains(element.mapToDelegate())
    }

    override fun containsAll(elements: Collection<R>): Boolean {
        return delegate.containsAll(elements.map { it.mapToDelegate() })
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun iterator(): MutableIterator<R> {
        return MappedSetIterator(this)
    }

    override fun toString(): String {
        return delegate.map { it.mapFromDelegate() }.toString()
    }

    /**
     * Compares mapped contents in both directions, so it can equal any Set holding the same
     * elements regardless of that set's class.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Set<*>) return false
        // Rebuilt on every call, which means one full pass over the delegate.
        val converted = delegate.map { it.mapFromDelegate() }
        return other.containsAll(converted) &&
                converted.containsAll(other)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    /**
     * this@MappedSet selects the class's function property rather than anything on the receiver.
     */
    private fun R.mapToDelegate(): T = this@MappedSet.toDelegate(this)

    private fun T.mapFromDelegate(): R = this@MappedSet.fromDelegate(this)
}
