package decode

import okio.BufferedSource

/*
 * Stands in for Coil's image source (coil-gif's decoder internals, merged by R8 into the app's
 * ActionCallable); only what that code calls.
 */
interface DecodeSource {
    fun source(): BufferedSource

    fun close()
}
