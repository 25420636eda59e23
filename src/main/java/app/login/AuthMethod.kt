package app.login

/**
 * How the user signs in or is reached: by phone number or by email.
 */
enum class AuthMethod { Phone, Email }
