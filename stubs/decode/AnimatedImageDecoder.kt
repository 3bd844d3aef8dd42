package decode

import android.graphics.ImageDecoder
import coil.request.Options
import java.nio.ByteBuffer

/*
 * Stands in for coil-gif's ImageDecoderDecoder (merged by R8 into the app's ActionCallable): its
 * source, its options, whether it rewrites GIF frame delays, and the platform source it decodes.
 */
class AnimatedImageDecoder(
    val source: DecodeSource,
    val options: Options,
    val rewriteFrameDelay: Boolean,
) {
    fun toDecoderSource(source: DecodeSource): ImageDecoder.Source =
        ImageDecoder.createSource(ByteBuffer.wrap(source.source().readByteArray()))
}
