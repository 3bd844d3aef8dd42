package ixvelio.app.remove.repository.room

import androidx.room.RoomDatabase
import app.remove.util.ActionHolder
import app.remove.util.MultiModeDispatcher

/** The app's Room database ("ixvelio-database"). */
abstract class IxveLioDatabase : RoomDatabase() {
    /** The DAO of the cached filter (LUT) items. */
    abstract fun settingsDao(): ActionHolder

    /** The DAO of the video enhance tasks (table enhancevideotask). */
    abstract fun enhanceVideoTaskDao(): MultiModeDispatcher
}
