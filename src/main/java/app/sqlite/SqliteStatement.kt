/*
 * Adapts a native statement handle to androidx.sqlite.SQLiteStatement. Every bind, step, reset,
 * read and clearBindings first calls checkOpen, then forwards to a static function of
 * BundledSQLiteStatementKt with the handle and, where needed, the index and value. After close has
 * run, checkOpen makes each of those calls throw, while close itself can still be called.
 */
package app.sqlite

import androidx.sqlite.throwSQLiteException

class SqliteStatement(@JvmField val handle: Long) : androidx.sqlite.SQLiteStatement {

    @JvmField
    @Volatile
    var closed = false

    override fun bindNull(index: Int) {
        checkOpen()
        // The single-letter native functions take index before handle here and in getText,
        // getColumnName, getLong and the type reads, but handle first in bindLong and bindText;
        // keep each call's own order.
        BundledSQLiteStatementKt.b(index, handle)
    }

    /**
     * A repeated close skips the native release and does not throw.
     */
    override fun close() {
        if (!closed) {
            BundledSQLiteStatementKt.d(handle)
        }
        closed = true
    }

    override fun bindLong(index: Int, value: Long) {
        checkOpen()
        BundledSQLiteStatementKt.a(handle, index, value)
    }

    override fun getText(index: Int): String {
        checkOpen()
        return BundledSQLiteStatementKt.i(index, handle)
    }

    override fun bindText(index: Int, value: String) {
        checkOpen()
        BundledSQLiteStatementKt.c(handle, index, value)
    }

    override fun step(): Boolean {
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
        // isNull and getColumnType read the same native value; isNull is true only when that value
        // equals 5.
        return BundledSQLiteStatementKt.g(index, handle) == 5
    }

    override fun reset() {
        checkOpen()
        BundledSQLiteStatementKt.j(handle)
    }

    override fun bindDouble(index: Int, value: Double) {
        checkOpen()
        BundledSQLiteStatementKt.bindDouble(handle, index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        checkOpen()
        BundledSQLiteStatementKt.bindBlob(handle, index, value)
    }

    override fun getDouble(index: Int): Double {
        checkOpen()
        return BundledSQLiteStatementKt.getDouble(handle, index)
    }

    override fun getBlob(index: Int): ByteArray {
        checkOpen()
        return BundledSQLiteStatementKt.getBlob(handle, index)
    }

    override fun getColumnType(index: Int): Int {
        checkOpen()
        return BundledSQLiteStatementKt.g(index, handle)
    }

    override fun clearBindings() {
        checkOpen()
        BundledSQLiteStatementKt.clearBindings(handle)
    }

    fun checkOpen() {
        if (closed) throwSQLiteException(21, "statement is closed")
    }
}
