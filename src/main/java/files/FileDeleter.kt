package files

import java.io.File

object FileDeleter {
    /** Deletes [file]; false when it could not be deleted. */
    fun delete(file: File): Boolean = file.delete()
}
