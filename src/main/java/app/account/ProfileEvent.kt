package app.account

import co.touchlab.kermit.Logger

/**
 * The profile screen's event type: app.account.action.Action extends it. Its jobs log through
 * [logger].
 */
interface ProfileEvent {
    companion object {
        val logger: Logger = Logger.withTag("ProfileEvent")
    }
}
