package decode

import android.graphics.ImageDecoder
import kotlin.jvm.internal.Ref

/*
 * Stands in for coil-gif's header listener (merged by R8 into the app's ActionCallable): keeps the
 * platform decoder so that it is closed after decoding, and tells whether the image was sampled
 * down.
 */
class HeaderDecodedListener(
    private val imageDecoder: Ref.ObjectRef<ImageDecoder?>,
    private val decoder: AnimatedImageDecoder,
    private val sampled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        imageDecoder.element = decoder
        sampled.element = false
    }
}
