package app.remove.util

import android.content.ContentValues
import android.database.DatabaseUtils
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Runs one query of the video-enhance task DAO (dao) on its database. kind 2 answers the first row
 * or null; kinds 0 and 1 answer every row. Each row is read with its columns by name.
 */
class QueryCallable(
    @JvmField val dao: MultiModeDispatcher,
    @JvmField val query: R3.t_2,
    @JvmField val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        val db = dao.primary as RoomDatabase
        val cursor = db.query(query.query, null)
        try {
            val rows = ArrayList<ContentValues>(cursor.count)
            while (cursor.moveToNext()) {
                val row = ContentValues()
                DatabaseUtils.cursorRowToContentValues(cursor, row)
                rows.add(row)
            }
            return if (kind == 2) rows.firstOrNull() else rows
        } finally {
            cursor.close()
            // Kind 1 observes the table, so its query is run again on each change and not released.
            if (kind != 1) {
                query.query.release()
            }
        }
    }
}
