package app.database

import androidx.sqlite.SQLiteStatement

/**
 * Insert half of the upsert adapters, for the same [kind]s as EntityUpdateAdapter: the INSERT
 * names the columns of that kind's UPDATE, in the same order, and the entity is bound through the
 * update adapter's bind, less its trailing WHERE key.
 */
class EntityInsertAdapter(kind: Int, owner: Any?) : androidx.room.EntityInsertAdapter<Any>() {
    private val update = EntityUpdateAdapter(kind, owner)
    private val columns = Regex("(`\\w+`) = \\?").findAll(update.createQuery().substringBefore(" WHERE "))
        .map { it.groupValues[1] }.toList()

    public override fun createQuery(): String {
        val table = Regex("UPDATE (?:OR \\w+ )?(`\\w+`)").find(update.createQuery())!!.groupValues[1]
        return "INSERT INTO $table (${columns.joinToString(",")}) VALUES (${columns.joinToString(",") { "?" }})"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any) =
        update.bind(ColumnsOnly(statement, columns.size), entity)

    private class ColumnsOnly(val statement: SQLiteStatement, val count: Int) : SQLiteStatement by statement {
        override fun bindNull(index: Int) { if (index <= count) statement.bindNull(index) }
        override fun bindLong(index: Int, value: Long) { if (index <= count) statement.bindLong(index, value) }
        override fun bindText(index: Int, value: String) { if (index <= count) statement.bindText(index, value) }
    }
}
