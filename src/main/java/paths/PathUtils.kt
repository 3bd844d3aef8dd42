package paths

import java.io.File

/** File path helpers. */
object PathUtils {
    /** [name] inside the folder [directory]. */
    fun concat(directory: String, name: String): String = File(directory, name).path

    /** Whether [path] is a background that the generation saved (generated_*.png). */
    fun isGeneratedPath(path: String?): Boolean = path != null && File(path).name.startsWith("generated_")
}
