package decode

import okio.BufferedSource
import java.io.File

/*
 * Stands in for Coil's image source over a buffered source (coil internals merged by R8 into the
 * app's ActionCallable): the source, the cache directory it may spill to, and its metadata.
 */
class BufferedImageSource(
    private val source: BufferedSource,
    val cacheDirectory: () -> File,
    val metadata: Any?,
) : DecodeSource {
    override fun source(): BufferedSource = source

    override fun close() = source.close()
}
