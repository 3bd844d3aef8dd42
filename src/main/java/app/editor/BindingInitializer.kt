/*
 * Inflates a video screen's view binding when called, using the activity and kind fixed at
 * construction; each call inflates a new binding.
 */
package app.editor

import holder.VideoEnhancerBinding
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/** Inflates a screen's view binding, chosen by [kind]: 9 the video enhancer's. */
class BindingInitializer(
    val activity: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> VideoEnhancerBinding.inflate((activity as VideoEnhancerActivity).layoutInflater)
        // Kind 10 is the video enhancer editor's binding; an activity of another type fails the
        // cast.
        10 -> holder.VideoEnhancerEditorBinding.inflate(
            (activity as ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity).layoutInflater
        )
        else -> throw IllegalStateException("Unknown binding $kind")
    }
}
