package app.auth

/**
 * The way from the settings to the login or the profile (ComposeUtilKt.ScreenScaffold's callback, as
 * app.bottomsheet.UnauthorizedCallback calls it): the first flag asks for the login, the second for
 * the profile; a request refused with 401 asks with both, and the login wins.
 */
typealias AuthActions = (Boolean, Boolean) -> Unit
