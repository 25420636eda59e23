package app.sqlite

import androidx.sqlite.driver.bundled.BundledSQLiteDriverKt

class SqliteDriver : d2.b_2 {

    override fun a(fileName: String): d2.a_2 =
        SqliteConnection(BundledSQLiteDriverKt.a(fileName))

    companion object {
        // Runs once, when the class is first initialised, under the lock on g2.d_2.a.
        init {
            synchronized(g2.d_2.a) {
                System.loadLibrary("sqliteJni")
            }
        }
    }
}
