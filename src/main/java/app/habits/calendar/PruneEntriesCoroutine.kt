package app.habits.calendar

class PruneEntriesCoroutine(
    val transition: r.w0_2,
    val valuesById: MutableMap<Any?, Any?>,
    val visibleEntries: U.T0_2,
    val navigator: S1.i,
) : suspend (r7.D_2) -> Unit {
    /**
     * Does nothing when the states differ, so a later run must catch the settled transition.
     */
    override suspend fun invoke(scope: r7.D_2) {
        val transition = this.transition
        val currentState = transition.a.n()
        val targetState = transition.d
        // Once the transition has settled, complete it for every visible entry and drop values of other entries
        if (currentState == targetState.value) {
            for (entry in visibleEntries.value as List<*>) {
                navigator.b().b(entry as R1.l_2)
            }
            // Stale keys are gathered first and removed afterwards, because removing while
            // iterating entries could throw ConcurrentModificationException.
            val stale = LinkedHashMap<Any?, Any?>()
            for (mapEntry in valuesById.entries) {
                if (mapEntry.key != (targetState.value as R1.l_2).f) {
                    stale[mapEntry.key] = mapEntry.value
                }
            }
            for (mapEntry in stale.entries) {
                valuesById.remove(mapEntry.key)
            }
        }
    }
}
