package app.resources

import android.content.res.Resources

/** Reads the app's resources. */
object ResourceUtils {
    /** The text of the raw resource [id]. */
    @JvmStatic
    fun readRawText(resources: Resources, id: Int): String =
        resources.openRawResource(id).bufferedReader().use { it.readText() }
}
