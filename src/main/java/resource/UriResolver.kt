package resource

import android.content.res.Resources
import androidx.annotation.RawRes

/** Reads the app's bundled files. */
object UriResolver {
    /** The text of raw resource [id], read as UTF-8. */
    fun readRawText(resources: Resources, @RawRes id: Int): String =
        resources.openRawResource(id).bufferedReader().use { it.readText() }
}
