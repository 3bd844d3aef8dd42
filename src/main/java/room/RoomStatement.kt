package room

import androidx.room.RoomSQLiteQuery

/** Room's pooled query statements. */
object RoomStatement {
    /** A statement of [sql] with [argumentCount] arguments to bind. */
    fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
