/*
 * Holds one recurrence choice; only daysValue is mutable, and DaysStepAction edits it in place.
 */
package app.schedule2

data class DaysItem(
    val id: String = "everyDay",
    val intervalId: String = "",
    var daysValue: String = "",
    val text: String = "",
    val textListForDeclension: List<String> = emptyList(),
    val startingDate: String = "",
)
