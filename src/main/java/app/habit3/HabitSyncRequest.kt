/*
 * Wraps a list of habit records as the serializable body of one sync request.
 */
package app.habit3

import kotlinx.serialization.Serializable

@Serializable
data class HabitSyncRequest(
    val data: List<HabitSyncData>,
)
