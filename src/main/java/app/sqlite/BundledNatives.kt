package app.sqlite

import java.lang.reflect.Method

/*
 * Bridge to the real bundled driver (androidx.sqlite:sqlite-bundled-jvm). The app's copy of the
 * driver calls the natives under R8's short names; each one here hands on to the real native
 * method of the same job through the driver's own (synthetic) access$native* methods, and the
 * library is loaded by the driver's own loader, which picks natives/<os>_<arch>/ from its jar.
 */
private fun method(cls: String, name: String, vararg types: Class<*>): Method =
    Class.forName("androidx.sqlite.driver.bundled.$cls").getMethod("access\$$name", *types)

// The native's own exception (SQLiteException) is thrown on, not its reflective wrapper.
private fun Method.call(vararg args: Any?): Any? =
    try { invoke(null, *args) } catch (e: java.lang.reflect.InvocationTargetException) { throw e.targetException }

private val L = java.lang.Long.TYPE
private val I = Integer.TYPE
private val S = String::class.java

object NativeLibraryLoader {
    fun loadLibrary(name: String) {
        val loader = Class.forName("androidx.sqlite.driver.bundled.NativeLibraryLoader")
        loader.getMethod("loadLibrary", S).invoke(loader.getField("INSTANCE").get(null), name)
    }
}

object BundledSQLiteDriverKt {
    private val open = method("BundledSQLiteDriverKt", "nativeOpen", S, I)

    /** Opens read-write, creating the file if needed (SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE). */
    fun a(fileName: String): Long = open.call(fileName, 6) as Long
}

object BundledSQLiteConnectionKt {
    private val prepare = method("BundledSQLiteConnectionKt", "nativePrepare", L, S)
    private val close = method("BundledSQLiteConnectionKt", "nativeClose", L)

    fun a(handle: Long) { close.call(handle) }
    fun b(handle: Long, sql: String): Long = prepare.call(handle, sql) as Long
}

object BundledSQLiteStatementKt {
    private const val C = "BundledSQLiteStatementKt"
    private val bindLong = method(C, "nativeBindLong", L, I, L)
    private val bindNull = method(C, "nativeBindNull", L, I)
    private val bindText = method(C, "nativeBindText", L, I, S)
    private val bindDouble = method(C, "nativeBindDouble", L, I, java.lang.Double.TYPE)
    private val bindBlob = method(C, "nativeBindBlob", L, I, ByteArray::class.java)
    private val close = method(C, "nativeClose", L)
    private val columnCount = method(C, "nativeGetColumnCount", L)
    private val columnName = method(C, "nativeGetColumnName", L, I)
    private val columnType = method(C, "nativeGetColumnType", L, I)
    private val getLong = method(C, "nativeGetLong", L, I)
    private val getText = method(C, "nativeGetText", L, I)
    private val getDouble = method(C, "nativeGetDouble", L, I)
    private val getBlob = method(C, "nativeGetBlob", L, I)
    private val reset = method(C, "nativeReset", L)
    private val clearBindings = method(C, "nativeClearBindings", L)
    private val step = method(C, "nativeStep", L)

    fun a(handle: Long, index: Int, value: Long) { bindLong.call(handle, index, value) }
    fun b(index: Int, handle: Long) { bindNull.call(handle, index) }
    fun c(handle: Long, index: Int, value: String) { bindText.call(handle, index, value) }
    fun d(handle: Long) { close.call(handle) }
    fun e(handle: Long): Int = columnCount.call(handle) as Int
    fun f(index: Int, handle: Long): String = columnName.call(handle, index) as String
    fun g(index: Int, handle: Long): Int = columnType.call(handle, index) as Int
    fun h(index: Int, handle: Long): Long = getLong.call(handle, index) as Long
    fun i(index: Int, handle: Long): String = getText.call(handle, index) as String
    fun j(handle: Long) { reset.call(handle) }
    fun k(handle: Long): Boolean = step.call(handle) as Boolean

    // Members of SQLiteStatement that the app's copy never calls, handed on the same way.
    fun bindDouble(handle: Long, index: Int, value: Double) { bindDouble.call(handle, index, value) }
    fun bindBlob(handle: Long, index: Int, value: ByteArray) { bindBlob.call(handle, index, value) }
    fun getDouble(handle: Long, index: Int): Double = getDouble.call(handle, index) as Double
    fun getBlob(handle: Long, index: Int): ByteArray = getBlob.call(handle, index) as ByteArray
    fun clearBindings(handle: Long) { clearBindings.call(handle) }
}
