package app.habit

import app.account.ProfileEvent
import app.account.action.Action
import app.account.action.ContactDeveloper
import app.network.ApiRoutes

/**
 * Sends the message, email and file paths as a CONTACT_DEVELOPER feedback request. The outcome is
 * handled by the success and error callbacks passed with the call.
 */
internal class ContactDeveloperCoroutine(
    private val files: ArrayList<String>,
    private val message: String,
    private val email: String,
    private val service: AccountViewModel,
    private val context: Action,
) {
    suspend operator fun invoke() {
        // Sends a new list holding the same paths, so later changes to files do not alter what
        // this request carries.
        val list = ArrayList<String>(files.size)
        files.forEach { list += it }
        val feedbackData = mapOf("message" to message, "email" to email, "files" to list)
        ProfileEvent.logger.d { "ProfileEvent.ContactDeveloper | FeedbackData object collected: $feedbackData" }
        val repository = service.repository
        // The success callback logs, then runs the action's own (app/nav/DispatchLambda kinds 1 and
        // 11, which stay out of the build); errors go to the action's error callback.
        val dispatchLambda = { (context as ContactDeveloper).successAction.invoke() }
        val callbackAdapter = IntCallbackAdapter(context, 1)
        repository.logger.d { "Contacting developer with message: $message; email: $email; files: ${list.size} " }
        repository.settings.fetchResponse(
            repository.httpClient,
            ApiRoutes.CONTACT_DEVELOPER,
            message,
            email,
            list,
            {
                repository.logger.i { "Successfully contacted developer." }
                dispatchLambda()
            },
            callbackAdapter,
        )
    }
}
