package R3

import androidx.room.RoomSQLiteQuery

/**
 * Stands in for Room's RoomSQLiteQuery as R8 named it: b acquires a query for sql with argCount
 * arguments, p binds a string argument (1-based).
 */
class t_2(@JvmField val query: RoomSQLiteQuery) {
    fun p(index: Int, value: String) {
        query.bindString(index, value)
    }

    companion object {
        @JvmStatic
        fun b(argCount: Int, sql: String): t_2 = t_2(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
