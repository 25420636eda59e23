/*
 * Event setting snackbar visibility, error type and optional message.
 */
package app.main.state

import app.snackbar.ErrorSnackBarType

data class SetErrorSnackBarVisibility(
    val isVisible: Boolean,
    val type: ErrorSnackBarType?,
    val message: String = "",
) : HabitEvent
