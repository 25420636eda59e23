package app.habit2

/** A habit event carrying a text, written into the state when the habit is formed. */
data class TextChatMessage(val text: String) : HabitAction
