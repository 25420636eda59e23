package app.database

import androidx.sqlite.SQLiteConnection
import app.util.UuidConverter
import java.util.UUID

/** Runs [sql] with each id of [uuids] bound to the next parameter. */
class UuidIterableExecuteLambda(
    val sql: String,
    val uuids: List<UUID>,
    owner: Any?,
    val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    /**
     * Every branch numbers parameters from 1 in list order, so sql needs exactly one placeholder
     * per id. An empty list binds nothing before step. The statement is closed in finally whether or
     * not binding or step throws.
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
                        // index is read before it is incremented, so the first id still goes to
                        // parameter 1. This gives the same numbering as the other branches.
                        val value = index
                        index++
                        val str = UuidConverter.uuidToString(id)
                        if (str == null) {
                            statement.bindNull(value)
                        } else {
                            statement.bindText(value, str)
                        }
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement2 = connection.prepare(sql)
                try {
                    var index2 = 1
                    val iterator2 = uuids.iterator()
                    while (iterator2.hasNext()) {
                        val next2 = iterator2.next()
                        val id2 = next2
                        // A null result from UuidConverter sends the position to bindNull instead of bindText.
                        // The index advances either way.
                        val str2 = UuidConverter.uuidToString(id2)
                        if (str2 == null) {
                            statement2.bindNull(index2)
                        } else {
                            statement2.bindText(index2, str2)
                        }
                        index2++
                    }
                    statement2.step()
                } finally {
                    statement2.close()
                }
            }
            else -> {
                val statement3 = connection.prepare(sql)
                try {
                    var index3 = 1
                    val iterator3 = uuids.iterator()
                    while (iterator3.hasNext()) {
                        val next3 = iterator3.next()
                        val id3 = next3
                        val str3 = UuidConverter.uuidToString(id3)
                        if (str3 == null) {
                            statement3.bindNull(index3)
                        } else {
                            statement3.bindText(index3, str3)
                        }
                        index3++
                    }
                    statement3.step()
                } finally {
                    statement3.close()
                }
            }
        }
        return Unit
    }
}
