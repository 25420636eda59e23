package app.account.action

import app.account.ProfileEvent

/**
 * An event of the profile/settings screen, handled by AccountViewModel.handleEvent.
 */
interface Action : ProfileEvent
