package app.sqlite

import X5.O_2
import androidx.sqlite.driver.bundled.BundledSQLiteConnectionKt

class SqliteConnection(@JvmField val handle: Long) : d2.a_2 {

    @JvmField
    @Volatile
    var closed = false

    /**
     * Fails through O_2.M with code 21 once close has run.
     */
    override fun c(sql: String): d2.c_2 {
        if (closed) O_2.M(21, "connection is closed")
        return SqliteStatement(BundledSQLiteConnectionKt.b(handle, sql))
    }

    /**
     * Safe to call more than once: the native handle is freed only on the first call.
     */
    override fun close() {
        if (!closed) {
            BundledSQLiteConnectionKt.a(handle)
        }
        closed = true
    }
}
