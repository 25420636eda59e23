/*
 * Collects the relative paths of the backend's habit, sync, profile, feedback and settings calls
 * as compile-time constants. Each request then names its route by member instead of spelling out
 * the string.
 */
package app.network

/** The backend's routes, relative to ApiConfig.baseUrl; `{id}` is replaced by the caller. */
object ApiRoutes {
    const val habitById = "habits/{id}"
    const val deletedHabits = "habits/deleted"
    const val statistics = "categories"
    const val templates = "templates"
    const val syncState = "sync/state"
    const val habitStatistics = "habits/statistics"
    const val PROFILE = "profile"
    const val PROFILE_QUIET = "profile/quiet"
    const val PROFILE_USER = "profile/user"
    const val CONTACT_DEVELOPER = "feedback"
    const val AUTH_METHOD = "profile/auth-method"
    const val MERGE_CODE = "profile/merge-code"
    const val MERGE_CODE_CHECK = "profile/merge-code/check"
    const val MERGE = "profile/merge"
    const val INIT_SETTINGS = "settings/init"
}
