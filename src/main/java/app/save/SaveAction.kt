package app.save

import app.account.action.ProfileState
import app.account.action.SaveProfile
import app.auth.AuthActions
import app.bottomsheet.UnauthorizedCallback

/**
 * The name field's save (app.functions.ActionLambda kind 21, whose file stays out): the profile is sent
 * with its avatar; a save refused with 401 asks [actions] for the login.
 */
@Suppress("UNCHECKED_CAST")
class SaveAction(private val onEvent: Function1<*, *>, private val profile: ProfileState, private val actions: AuthActions, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (onEvent as (Any?) -> Any?)(SaveProfile(profile.selectedImageUri, {}, UnauthorizedCallback(actions, 2)))
    }
}
