package paths

import java.io.File

/** File path helpers. */
object PathUtils {
    /** [name] inside the folder [directory]. */
    fun concat(directory: String, name: String): String = File(directory, name).path
}
