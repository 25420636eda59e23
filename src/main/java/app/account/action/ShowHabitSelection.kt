package app.account.action

/** Shows the choice of which habits to keep after a merge. */
class ShowHabitSelection : Action
