/*
 * Forwards a status code to onUnauthorized: a status of 401 triggers exactly one call with (true,
 * true), and any other status does nothing.
 */
package app.bottomsheet

import kotlin.jvm.internal.Lambda

/** Calls [onUnauthorized] when a request finishes with status 401 (Unauthorized). */
class UnauthorizedCallback(
    @JvmField val onUnauthorized: (Boolean, Boolean) -> Unit,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(status: Int) {
        // Kinds 0 to 4 and every other value all run the same 401 check, so kind does not change
        // the outcome; for example, status 401 with kind 7 still calls back with (true, true).
        when (kind) {
            0 -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
            1 -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
            2 -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
            3 -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
            4 -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
            else -> {
                if (status == 401) {
                    onUnauthorized.invoke(true, true)
                }
            }
        }
    }
}
