package app.sqlite

import X5.O_2
import androidx.sqlite.driver.bundled.BundledSQLiteStatementKt

/**
 * Every accessor calls checkOpen first, so any use after close throws.
 */
class SqliteStatement(@JvmField val handle: Long) : d2.c_2 {

    @JvmField
    @Volatile
    var closed = false

    override fun c(index: Int) {
        checkOpen()
        // Note the native argument order: some calls take (index, handle), others (handle, index).
        BundledSQLiteStatementKt.b(index, handle)
    }

    /**
     * Repeated calls are ignored; the native statement is finalised only once.
     */
    override fun close() {
        if (!closed) {
            BundledSQLiteStatementKt.d(handle)
        }
        closed = true
    }

    override fun d(index: Int, value: Long) {
        checkOpen()
        BundledSQLiteStatementKt.a(handle, index, value)
    }

    override fun e(index: Int): String {
        checkOpen()
        return BundledSQLiteStatementKt.i(index, handle)
    }

    override fun f(index: Int, value: String) {
        checkOpen()
        BundledSQLiteStatementKt.c(handle, index, value)
    }

    override fun g(): Boolean {
        checkOpen()
        return BundledSQLiteStatementKt.k(handle)
    }

    override fun getColumnCount(): Int {
        checkOpen()
        return BundledSQLiteStatementKt.e(handle)
    }

    override fun getColumnName(index: Int): String {
        checkOpen()
        return BundledSQLiteStatementKt.f(index, handle)
    }

    override fun getLong(index: Int): Long {
        checkOpen()
        return BundledSQLiteStatementKt.h(index, handle)
    }

    override fun isNull(index: Int): Boolean {
        checkOpen()
        // 5 is SQLite's type code for NULL.
        return BundledSQLiteStatementKt.g(index, handle) == 5
    }

    override fun reset() {
        checkOpen()
        BundledSQLiteStatementKt.j(handle)
    }

    fun checkOpen() {
        // Code 21 is the same one SqliteConnection uses for a closed connection.
        if (closed) O_2.M(21, "statement is closed")
    }
}
