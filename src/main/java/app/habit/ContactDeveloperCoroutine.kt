package app.habit

import app.account.action.Action
import app.callback.ResponseCallback
import app.database.RequestCallback
import app.feedback.UuidConverter
import app.nav.DispatchLambda
import app.network.FeedbackType

/**
 * Sends the message, email and file paths as a CONTACT_DEVELOPER feedback request. The outcome is
 * handled by the ResponseCallback and RequestCallback passed with the call.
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
        val feedbackData = UuidConverter()
        ProfileEvent.logger.d { "ProfileEvent.ContactDeveloper | FeedbackData object collected: $feedbackData" }
        val repository = service.repository
        val dispatchLambda = DispatchLambda(11, context)
        val callbackAdapter = IntCallbackAdapter(context, 1)
        repository.logger.d { "Contacting developer with message: $message; email: $email; files: ${list.size} " }
        repository.api.contactDeveloper(
            repository.client,
            FeedbackType.CONTACT_DEVELOPER,
            message,
            email,
            list,
            ResponseCallback(repository, 1, dispatchLambda),
            RequestCallback(repository, 29, callbackAdapter),
        )
    }
}
