package app.network.model

import kotlinx.serialization.Serializable

// Answers of the habit sync routes (ApiRoutes.syncState, habitStatistics). The app reads no field
// of them beyond success, so only the envelope is decoded; the client skips unknown keys.

@Serializable
data class SyncStateResponse(val success: Boolean? = null, val message: String = "")

@Serializable
data class HabitSyncResponse(val success: Boolean? = null, val message: String = "")

@Serializable
data class StatisticsResponse(val success: Boolean? = null, val message: String = "")
