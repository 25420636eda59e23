package app.store2

/**
 * The queue of runtime permissions still to ask the user for, first one next (HabitsViewModel
 * puts POST_NOTIFICATIONS at the front when it was refused and drops the head once handled).
 */
class TimeFormatter {
    val permissions: MutableList<String> = mutableListOf()
}
