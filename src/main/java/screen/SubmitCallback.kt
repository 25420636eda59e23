package screen

import app.account.ProfileEvent

/**
 * The error step of the profile's save (R.SheetActionThunk): it gets the failure's code, which
 * is logged through the profile jobs' logger. holder is the screen object the save was sent from.
 */
class SubmitCallback(private val holder: Any?, private val kind: Int) : (Int) -> Unit {
    override fun invoke(code: Int) {
        ProfileEvent.logger.w { "Profile save failed with code $code" }
    }
}
