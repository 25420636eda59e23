package app.database

import androidx.sqlite.SQLiteConnection
import app.util.UuidConverter
import java.util.UUID

/** Runs [sql] with each id of [uuids] bound to the next parameter. */
class UuidListExecuteLambda(
    val sql: String,
    val uuids: ArrayList<UUID>,
    owner: Any?,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    /**
     * Both branches bind the same way. sql must hold one placeholder per id: with three ids,
     * parameters 1, 2 and 3 are bound in list order. An empty list binds nothing and still calls
     * step. The statement is closed in finally even when binding or step throws.
     */
    override operator fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    var index = 1
                    val iterator = uuids.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val id = next
                        val value = index
                        val str = UuidConverter.uuidToString(id)
                        if (str == null) {
                            statement.bindNull(value)
                        } else {
                            statement.bindText(value, str)
                        }
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement2 = connection.prepare(sql)
                try {
                    var index2 = 1
                    val iterator2 = uuids.iterator()
                    while (iterator2.hasNext()) {
                        val next2 = iterator2.next()
                        val id2 = next2
                        val value2 = index2
                        val str2 = UuidConverter.uuidToString(id2)
                        if (str2 == null) {
                            statement2.bindNull(value2)
                        } else {
                            statement2.bindText(value2, str2)
                        }
                        index2++
                    }
                    statement2.step()
                } finally {
                    statement2.close()
                }
            }
        }
        return Unit
    }
}
