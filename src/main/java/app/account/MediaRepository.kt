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
)
