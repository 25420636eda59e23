package app.habit

/** Small text helpers of the login and profile jobs. */
internal object TextUtils {
    /** A stored text (a policy, the about text) as shown; a missing one is empty. */
    fun toText(value: String?): String = value ?: ""

    /** The full number sent to the backend: the country code (without '+') followed by the number. */
    fun formatPhone(countryCode: String, phone: String): String = countryCode + phone
}
