package app.account.action

/**
 * An event of the profile/settings screen, handled by AccountViewModel.handleEvent.
 */
interface Action
