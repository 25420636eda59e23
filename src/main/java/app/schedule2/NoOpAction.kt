/*
 * Callback that does nothing for any kind; both shared instances behave the same.
 */
package app.schedule2

class NoOpAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }
    companion object {
        val NO_OP = NoOpAction(0)
        val NO_OP_SECOND = NoOpAction(1)
    }
}
