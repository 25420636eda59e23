package account

/**
 * The profile's age check, as the age field's focus handler uses it: the pair is (refused, the
 * message to show). [messages] holds the texts of the keys "age_validate_error" (not a whole
 * number), "negative_age" (below zero) and "vampire_age" (above [MAX_AGE]). An empty field is no
 * error: the age is optional.
 */
fun validateAge(age: String, messages: Map<String, String>): Pair<Boolean, String> {
    if (age.isEmpty()) return false to ""
    val years = age.toIntOrNull() ?: return true to messages["age_validate_error"].orEmpty()
    return when {
        years < 0 -> true to messages["negative_age"].orEmpty()
        years > MAX_AGE -> true to messages["vampire_age"].orEmpty()
        else -> false to ""
    }
}

/** The oldest age the profile takes; an older one is refused as a "vampire" age. */
const val MAX_AGE = 120
