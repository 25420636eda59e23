package app.util

// UiHelpers.pluralForm's body, here so that the root host (ScheduleSheetContent) builds while
// app/util/UiHelpers.kt is out of the build; UiHelpers.pluralForm hands on to it.

// Picks the "one", "few" or "many" form of a noun for the number.
fun pluralForm(number: Int, vararg words: String): String {
    // At least three words are needed. 1 and 21 give words[0]; 3 and 22 give words[1]; 0,
    // 11, 13 and 25 give words[2]. Kotlin's % keeps the sign, so negative numbers not
    // divisible by 10 get words[1].
    val n = number % 10
    val n1 = number % 100

    return when {
        n == 1 && n1 != 11 -> words[0]

        n in 2..4 && !(n1 in 12..14) -> words[1]

        n == 0 || n == 1 || n in 2..4 || n in 5..20 -> words[2]

        else -> words[1]
    }
}
