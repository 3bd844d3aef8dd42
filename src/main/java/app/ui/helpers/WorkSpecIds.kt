package app.ui.helpers

import androidx.room.RoomDatabase

/** WorkManager's system-id table of the work database [__db], read by findWorkSpecInfo. */
class WorkInfoDao(@JvmField val __db: RoomDatabase)

/** A work spec by its id and generation. */
data class WorkSpecKey(val workSpecId: String?, val generation: Int)

/** The system id given to a work spec of a generation. */
data class WorkSpecInfo(val workSpecId: String?, val generation: Int, val systemId: Int)
