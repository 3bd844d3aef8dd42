package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load

/**
 * Shows a photo before and after an edit, one over the other.
 */
class BeforeAfterImageSlider(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The slider's zoom layout, which holds both photos (DispatchingAction kind 5 sets its max zoom). */
    val binding: BeforeAfterImageSliderBinding = BeforeAfterImageSliderBinding(SnapZoomLayout(context))
        .also { addView(it.zoomLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    private val afterView = ImageView(context).also { binding.zoomLayout.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val beforeView = ImageView(context).also { binding.zoomLayout.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Loads the photo at [path] as the before photo when [isBefore], else as the after photo. */
    fun loadImage(path: String, isBefore: Boolean) {
        (if (isBefore) beforeView else afterView).load(path)
    }
}

/** The views of a [BeforeAfterImageSlider]. */
class BeforeAfterImageSliderBinding(val zoomLayout: SnapZoomLayout)
