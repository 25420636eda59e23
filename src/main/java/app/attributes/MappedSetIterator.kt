package app.attributes

/** Iterates a MappedSet's delegate, mapping each element on the way out; remove() removes from the delegate. */
internal class MappedSetIterator<T, R>(private val set: MappedSet<T, R>) : MutableIterator<R> {
    private val delegateIterator = set.delegate.iterator()

    override fun hasNext(): Boolean = delegateIterator.hasNext()

    override fun next(): R = set.fromDelegate(delegateIterator.next())

    override fun remove() = delegateIterator.remove()
}
