/*
 * Data access for reference tables and the userdata row, run through Room's performSuspending.
 * Writes run in a transaction and reads run read-only outside one. Upserts go through adapters
 * built from kind numbers. Reads run RoomQueryBlock instances whose second number selects the
 * query. Deletions keep only the ids passed in, and the two userdata flags are read and set with
 * raw SQL.
 */
package app.templates

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.database.EntityInsertAdapter
import app.database.EntityUpdateAdapter
import app.database.RoomQueryBlock
import app.database.UuidListExecuteLambda
import app.habit3.Category
import app.habit3.Icon
import app.habit3.Template
import model.InitSettingsData
import model.user.ProfileUploadRequest
import java.util.UUID

/**
 * DAO of the reference data and the user row (HabitDatabase.templateDao()): templates, categories
 * and icons, pruned to the ids the server sent, the init settings texts, and the UserData flags.
 */
class FeatureFlags(val database: RoomDatabase) {
    /**
     * The same kind number goes to both the insert and the update adapter, so an upsert's insert
     * and its update work on one entity.
     */
    private fun upsertAdapter(kind: Int) = EntityUpsertAdapter(EntityInsertAdapter(kind, this), EntityUpdateAdapter(kind, this))
    private val iconAdapter = upsertAdapter(1)
    private val categoryAdapter = upsertAdapter(2)
    private val templateAdapter = upsertAdapter(5)
    private val userDataAdapter = upsertAdapter(6)
    private val initSettingsAdapter = upsertAdapter(7)

    /**
     * Arguments false, true mean a write inside one transaction, so if any item fails, the whole
     * list is rolled back.
     */
    suspend fun upsertIcons(icons: List<Icon>) { performSuspending(database, false, true) { iconAdapter.upsert(it, icons) } }
    suspend fun upsertCategories(categories: List<Category>) { performSuspending(database, false, true) { categoryAdapter.upsert(it, categories) } }
    suspend fun upsertTemplates(templates: List<Template>) { performSuspending(database, false, true) { templateAdapter.upsert(it, templates) } }
    suspend fun upsertUserData(userData: ProfileUploadRequest) { performSuspending(database, false, true) { userDataAdapter.upsert(it, userData) } }
    suspend fun upsertInitSettings(settings: List<InitSettingsData>) { performSuspending(database, false, true) { initSettingsAdapter.upsert(it, settings) } }

    /**
     * queryIcons runs the same block as getIcons on a connection the caller already holds, so it
     * can be used inside another transaction.
     */
    @Suppress("UNCHECKED_CAST")
    fun queryIcons(connection: SQLiteConnection): List<Icon> = RoomQueryBlock(1, 2).invoke(connection) as List<Icon>
    /**
     * Arguments true, false mean a read-only query with no transaction of its own.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getIcons(): List<Icon> = performSuspending(database, true, false, RoomQueryBlock(1, 2)) as List<Icon>
    @Suppress("UNCHECKED_CAST")
    suspend fun getCategories(): List<Category> = performSuspending(database, true, false, RoomQueryBlock(1, 1)) as List<Category>
    @Suppress("UNCHECKED_CAST")
    suspend fun getTemplates(): List<Template> = performSuspending(database, true, false, RoomQueryBlock(1, 6)) as List<Template>
    /**
     * The result is cast to a nullable type, so callers must handle null.
     */
    suspend fun getUserData(): ProfileUploadRequest? = performSuspending(database, true, false, RoomQueryBlock(1, 14)) as ProfileUploadRequest?

    suspend fun deleteTemplatesNotIn(ids: List<UUID>) = deleteNotIn("template", ids)
    suspend fun deleteCategoriesNotIn(ids: List<UUID>) = deleteNotIn("category", ids)
    suspend fun deleteIconsNotIn(ids: List<UUID>) = deleteNotIn("icon", ids)

    /**
     * For three ids the SQL becomes DELETE FROM template WHERE id NOT IN (?,?,?). With no ids it
     * ends in NOT IN (), which SQLite treats as true for every row, so the whole table is emptied.
     */
    private suspend fun deleteNotIn(table: String, ids: List<UUID>) {
        val sql = StringBuilder("DELETE FROM $table WHERE id NOT IN (")
        appendPlaceholders(sql, ids.size)
        sql.append(")")
        // The ids are copied into an ArrayList for the lambda that binds them to the placeholders.
        performSuspending(database, false, true, UuidListExecuteLambda(sql.toString(), ArrayList(ids), this, 0))
    }

    suspend fun isAllSynced(): Boolean = performSuspending(database, true, false, RoomQueryBlock(1, 11)) as Boolean
    suspend fun isAppUpdateNotification(): Boolean = performSuspending(database, true, false, RoomQueryBlock(1, 13)) as Boolean
    /**
     * The UPDATE has no WHERE clause, so it sets the column on every userdata row.
     */
    suspend fun setAllSynced(flag: Boolean) = setFlag("UPDATE userdata SET allSynced = ?", flag)
    suspend fun setAppUpdateNotification(flag: Boolean) = setFlag("UPDATE userdata SET isAppUpdateNotification = ?", flag)

    private suspend fun setFlag(sql: String, flag: Boolean) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(1, if (flag) 1L else 0L)
                statement.step()
            } finally {
                // The statement is closed in finally, so it is released even when step throws.
                statement.close()
            }
        }
    }
}
