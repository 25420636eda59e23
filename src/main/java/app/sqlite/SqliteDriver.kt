package app.sqlite

class SqliteDriver : androidx.sqlite.SQLiteDriver {

    override fun open(fileName: String): androidx.sqlite.SQLiteConnection =
        SqliteConnection(BundledSQLiteDriverKt.a(fileName))

    companion object {
        // Runs once, when the class is first initialised, under the lock on NativeLibraryLoader.
        init {
            synchronized(NativeLibraryLoader) {
                NativeLibraryLoader.loadLibrary("sqliteJni")
            }
        }
    }
}
