package app.snackbar

/** The kind of error the main screen snackbar reports. */
enum class ErrorSnackBarType { Default }
