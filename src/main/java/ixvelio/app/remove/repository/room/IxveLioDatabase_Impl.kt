/*
 * Builds the Room database by hand: createOpenHelper creates or drops the luts and
 * enhancevideotask tables, the invalidation tracker watches both, and each DAO is made once per
 * database instance. LutDao runs raw SQL on the open helper's writable database inside
 * runInTransaction and reads back through query, with all its work moved to Dispatchers.IO. The
 * luts columns follow LUTItem's fields one to one, and row order by rowid stands for the order the
 * items were inserted.
 */
package ixvelio.app.remove.repository.room

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.remove.util.ActionHolder
import app.remove.util.MultiModeDispatcher
import ixvelio.app.remove.network.model.LUTItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The generated implementation of IxveLioDatabase that its DAOs run their queries on. */
class IxveLioDatabase_Impl : IxveLioDatabase() {
    private val lutDao by lazy { LutDao(this) }

    private val enhanceVideoTaskDao by lazy { MultiModeDispatcher(this) }

    override fun settingsDao(): ActionHolder = lutDao

    override fun enhanceVideoTaskDao(): MultiModeDispatcher = enhanceVideoTaskDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 2; createAllTables runs when the file is first created and dropAllTables
        // when Room rebuilds it, and IF NOT EXISTS / IF EXISTS let either run whether or not the
        // table is already there.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `luts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `lutUrl` TEXT, `category` TEXT NOT NULL, `premium` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `enhancevideotask` (`taskId` TEXT NOT NULL, `inputUri` TEXT NOT NULL, `quality` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `resultVideoPath` TEXT, `isResultVideoDownloaded` INTEGER NOT NULL, PRIMARY KEY(`taskId`))")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `luts`")
                db.execSQL("DROP TABLE IF EXISTS `enhancevideotask`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Starts the invalidation tracker on the opened connection; without it, writes to
                // luts or enhancevideotask would not reach observers of those tables.
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "luts-enhancevideotask-2")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Must list every table so that changes to either one are tracked.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "luts", "enhancevideotask")

    override fun clearAllTables() {
        // Both deletes share one transaction, so a failure leaves neither table half cleared.
        runInTransaction {
            openHelper.writableDatabase.execSQL("DELETE FROM `luts`")
            openHelper.writableDatabase.execSQL("DELETE FROM `enhancevideotask`")
        }
    }

    /** The cached filter items, in the order the backend listed them. */
    private class LutDao(private val db: IxveLioDatabase_Impl) : ActionHolder {
        override suspend fun refresh() = withContext(Dispatchers.IO) {
            // Empties the cache; the next insertAll then sets the order afresh.
            db.runInTransaction { db.openHelper.writableDatabase.execSQL("DELETE FROM `luts`") }
        }

        override suspend fun insertAll(items: List<LUTItem>) = withContext(Dispatchers.IO) {
            // One transaction for the whole list, so either every item is written or none. INSERT
            // OR REPLACE deletes a row with the same id and inserts a new one with a new rowid, so
            // inserting a, b, then a again loads as b, a.
            db.runInTransaction {
                for (item in items) {
                    db.openHelper.writableDatabase.execSQL(
                        "INSERT OR REPLACE INTO `luts` (`id`,`name`,`thumbnailUrl`,`lutUrl`,`category`,`premium`) VALUES (?,?,?,?,?,?)",
                        arrayOf(item.id, item.name, item.thumbnailUrl, item.lutUrl, item.category, if (item.premium) 1 else 0)
                    )
                }
            }
        }

        override suspend fun loadAll(): List<LUTItem> = withContext(Dispatchers.IO) {
            // ORDER BY rowid returns rows in insert order, and use closes the cursor even when a
            // column lookup throws.
            db.query("SELECT * FROM `luts` ORDER BY rowid", null).use { cursor: Cursor ->
                val items = ArrayList<LUTItem>(cursor.count)
                while (cursor.moveToNext()) {
                    // getString gives null for an empty thumbnailUrl or lutUrl, while the NOT NULL
                    // columns keep id, name and category non-null as LUTItem requires.
                    items.add(
                        LUTItem(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("thumbnailUrl")),
                            cursor.getString(cursor.getColumnIndexOrThrow("lutUrl")),
                            cursor.getString(cursor.getColumnIndexOrThrow("category")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("premium")) != 0,
                        )
                    )
                }
                items
            }
        }
    }
}
