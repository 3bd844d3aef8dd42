package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import java.io.File

/** The before and after images of the enhance screen, the after one over the before one. */
class EnhanceSliderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val beforeView = ImageView(context).also { addView(it) }
    val afterView = ImageView(context).also { addView(it) }
    var beforePath: String? = null
        private set

    fun setBeforeImage(path: String) {
        beforePath = path
    }

    /** Shows the image at [path] as the after image, or hides the after image when [visible] is false. */
    fun setAfterImage(path: String, visible: Boolean) {
        afterView.load(File(path))
        afterView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the image at [path] where the after image goes until that one comes. */
    fun setPlaceholder(path: String) {
        afterView.load(File(path))
    }
}

/** The enhance screen's top bar with its Done button. */
class EnhanceTopBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val doneButton = Button(context).also {
        it.setText(ixvelio.app.remove.R.string.edt_done)
        addView(it)
    }

    fun setButtonDoneEnabled(enabled: Boolean) {
        doneButton.isEnabled = enabled
    }
}

/** The zoomable image preview of the enhance screen. */
class EnhancePreviewView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    /** With [reset] true, the preview goes back to its unzoomed scale. */
    fun setResetZoom(reset: Boolean) {
        if (reset) {
            scaleX = 1f
            scaleY = 1f
        }
    }
}
