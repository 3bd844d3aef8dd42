package app.account

import android.content.Context
import platform.NetworkMonitor
import platform.PreferenceStore

/** The device's photos and videos as the collection and save screens read them. */
class MediaRepository(
    val context: Context,
    val queries: MediaStoreQueries,
    val networkMonitor: NetworkMonitor,
    val preferenceStore: PreferenceStore,
) {
    /** The device's albums, read ahead (prefetchCoroutine) so the gallery opens on them at once. */
    @Volatile
    var albums: List<media.SnapAlbum> = emptyList()

    /** The newest images of the newest album, as the last sync read them. */
    @Volatile
    var recentImages: List<media.GalleryImageItem> = emptyList()

    /** Reads the device's albums into [albums]; blocking, so it runs off the main thread. */
    fun prefetchCoroutine() {
        albums = queries.getAlbums()
    }

    /** Reads the newest images of the first prefetched album into [recentImages]; blocking. */
    fun sync() {
        val album = albums.firstOrNull() ?: return
        recentImages = queries.getImages(album.id, 0, RECENT_LIMIT)
    }

    companion object {
        /** How many of the newest images a sync reads. */
        const val RECENT_LIMIT = 60
    }
}
