package ixvelio.app.remove.repository.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.remove.util.ActionHolder
import ixvelio.app.remove.network.model.LUTItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation of IxveLioDatabase that Room's builder looks up by name (the annotation
 * processor does not run in this build): one table of the cached filter (LUT) items.
 */
class IxveLioDatabase_Impl : IxveLioDatabase() {

    private val lutItemDao: ActionHolder by lazy { LutItemDao(this) }

    override fun settingsDao(): ActionHolder = lutItemDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(VERSION) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(CREATE_TABLE)

            // No migrations: the table is made again, as fallbackToDestructiveMigration asks.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                db.execSQL("DROP TABLE IF EXISTS $TABLE")
                onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, TABLE)

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM $TABLE")
    }

    /** The queries of [ActionHolder] on the items table. */
    private class LutItemDao(private val database: IxveLioDatabase_Impl) : ActionHolder {
        override suspend fun refresh() = withContext(Dispatchers.IO) { database.clearAllTables() }

        override suspend fun insertAll(items: List<LUTItem>) = withContext(Dispatchers.IO) {
            val db = database.openHelper.writableDatabase
            items.forEach { item ->
                val values = ContentValues().apply {
                    put("id", item.id)
                    put("name", item.name)
                    put("thumbnailUrl", item.thumbnailUrl)
                    put("lutUrl", item.lutUrl)
                    put("category", item.category)
                    put("premium", item.premium)
                }
                db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }

        override suspend fun loadAll(): List<LUTItem> = withContext(Dispatchers.IO) {
            database.openHelper.readableDatabase.query("SELECT id, name, thumbnailUrl, lutUrl, category, premium FROM $TABLE").use { c ->
                buildList {
                    while (c.moveToNext()) {
                        add(LUTItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5) != 0))
                    }
                }
            }
        }
    }

    private companion object {
        const val VERSION = 1
        const val TABLE = "lut_items"
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, " +
            "thumbnailUrl TEXT, lutUrl TEXT, category TEXT NOT NULL, premium INTEGER NOT NULL)"
    }
}
