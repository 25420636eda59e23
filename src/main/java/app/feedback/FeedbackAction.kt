package app.feedback

/** The settings' feedback row: runs [onFeedback] (the store's review). */
class FeedbackAction(private val kind: Int, private val onFeedback: Function0<*>) : () -> Unit {
    override fun invoke() {
        onFeedback()
    }
}
