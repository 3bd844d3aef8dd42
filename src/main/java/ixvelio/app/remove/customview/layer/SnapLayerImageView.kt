package ixvelio.app.remove.customview.layer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** A layer of the template editor: one image, which follows the layer's transform. */
class SnapLayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The layer's views. */
    class Binding(val image: ImageView)

    val binding = Binding(ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) })

    /** Told when the user has changed the layer (see DispatchingAction kind 8). */
    var updateUI: (() -> Any?)? = null

    fun setListener(listener: (() -> Any?)?) {
        updateUI = listener
    }

    /** The layer's current move and scale, its offsets in parts of its size. */
    fun getTransformInfo(): transform.TransformInfo = transform.TransformInfo(
        if (width == 0) 0f else translationX / width,
        if (height == 0) 0f else translationY / height,
        scaleX,
    )
}
