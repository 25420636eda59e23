/*
 * Adapts a native connection handle to androidx.sqlite: prepare passes the handle and SQL to
 * native code and wraps the returned handle in SqliteStatement.
 */
package app.sqlite

import androidx.sqlite.throwSQLiteException

class SqliteConnection(@JvmField val handle: Long) : androidx.sqlite.SQLiteConnection {

    @JvmField
    @Volatile
    var closed = false

    /**
     * Fails through throwSQLiteException with code 21 once close has run.
     */
    override fun prepare(sql: String): androidx.sqlite.SQLiteStatement {
        if (closed) throwSQLiteException(21, "connection is closed")
        return SqliteStatement(BundledSQLiteConnectionKt.b(handle, sql))
    }

    /**
     * Once close has finished, later calls skip the native release.
     */
    override fun close() {
        if (!closed) {
            BundledSQLiteConnectionKt.a(handle)
        }
        closed = true
    }
}
