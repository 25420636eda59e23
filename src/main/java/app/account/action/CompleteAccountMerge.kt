package app.account.action

/** Ends the merge; keepHabits tells whether this device's habits are kept. */
data class CompleteAccountMerge(val keepHabits: Boolean) : Action
