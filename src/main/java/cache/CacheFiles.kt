package cache

import app.core.AppContextProvider
import java.io.File

/** Files in the app's cache folder. */
object CacheFiles {
    /** The cache file named [name]. */
    fun cacheFileFor(name: String): File = File(AppContextProvider.getContext().cacheDir, name)
}
