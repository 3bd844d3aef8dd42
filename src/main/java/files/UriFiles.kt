package files

import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/** Files behind file uris. */
object UriFiles {
    /** The file of a file:// [uri]; any other scheme throws IllegalArgumentException. */
    fun toFile(uri: Uri): File = uri.toFile()
}
