/*
 * STAND-IN for the AppMetrica analytics SDK (io.appmetrica.analytics 7.2.1 is not in the offline
 * Maven repository). Events are kept in memory and sent nowhere.
 */
package io.appmetrica.analytics

import java.util.Collections

object AppMetrica {
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun reportEvent(eventName: String) {
        events += eventName
    }
}
