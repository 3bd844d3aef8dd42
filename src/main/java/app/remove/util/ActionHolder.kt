package app.remove.util

import ixvelio.app.remove.network.model.LUTItem

/** The DAO of the cached filter (LUT) items of [ixvelio.app.remove.repository.room.IxveLioDatabase]. */
interface ActionHolder {
    /** Drops every cached item. */
    suspend fun refresh()

    suspend fun insertAll(items: List<LUTItem>)

    suspend fun loadAll(): List<LUTItem>
}
