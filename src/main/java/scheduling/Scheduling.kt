package scheduling

import priority.Priority

/** A source of milliseconds. */
interface Clock {
    fun uptimeMillis(): Long
}

enum class PriorityFlag { DEVICE_IDLE }

/** How long a job of one priority may wait: [delta] between runs, at most [maxAllowedDelay]. */
data class PriorityOptions(val delta: Long, val maxAllowedDelay: Long, val flags: Set<PriorityFlag>)

/** The options of each priority, with the clock that times them. */
data class PriorityConfig(val clock: Clock, val values: Map<Priority, PriorityOptions>)
