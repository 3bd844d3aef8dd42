package decode

import okio.ForwardingSource
import okio.Source

/*
 * Stands in for coil-gif's source that rewrites too short GIF frame delays (merged by R8 into the
 * app's ActionCallable); here it hands the bytes on unchanged.
 */
class FrameDelaySource(delegate: Source) : ForwardingSource(delegate)
