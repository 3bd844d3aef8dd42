package statements

import androidx.room.RoomDatabase

/** Shared (reused) statement of a DAO over db; kind tells which one. */
class SharedStatement(val db: RoomDatabase, val kind: Int)
