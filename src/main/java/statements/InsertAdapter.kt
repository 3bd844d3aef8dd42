package statements

import androidx.room.RoomDatabase

/** Insert statement of a DAO over db; kind tells which table's insert it is. */
class InsertAdapter(val db: RoomDatabase, val kind: Int)
