/*
 * Every instance with the same filename gets one shared ReentrantLock, created once under the
 * companion's monitor, and optionally a ContextHolder.
 */
package filecache

import java.util.concurrent.locks.ReentrantLock
import v2.ContextHolder

class LockedFile(filename: String, useFile: Boolean) {
    val lock = synchronized(Companion) { locksByName.getOrPut(filename, ::ReentrantLock) }
    val file = if (useFile) ContextHolder(filename) else null

    companion object {
        private val locksByName: MutableMap<String, ReentrantLock> = mutableMapOf()
    }
}
