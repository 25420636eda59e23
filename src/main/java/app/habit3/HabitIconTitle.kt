/*
 * Compact habit view carrying only the id, icon, title and adaptation progress.
 */
package app.habit3

import java.util.UUID

data class HabitIconTitle(
    val id: UUID,
    val icon: Icon?,
    val title: String,
    val adaptationProgress: Int,
)
