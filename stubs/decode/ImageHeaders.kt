package decode

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/*
 * Stands in for coil-gif's GIF header constants (merged by R8 into the app's ActionCallable).
 */
object ImageHeaders {
    val primary: ByteString = "GIF87a".encodeUtf8()
    val secondary: ByteString = "GIF89a".encodeUtf8()
}
