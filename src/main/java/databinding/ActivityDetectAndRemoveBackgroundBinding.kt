/*
 * Inflates the background-removal screen's layout and wraps its root together with the preview
 * image and the action text, both looked up once at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/**
 * View binding of layout activity_detect_and_remove_background, written by hand in the place of the generated one.
 */
class ActivityDetectAndRemoveBackgroundBinding private constructor(
    private val rootView: View,
    val ivPreview: ImageView,
    val tvAction: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityDetectAndRemoveBackgroundBinding {
            // With no parent, the root's own layout_ attributes are not applied; they take effect
            // only once the caller attaches root, as setContentView does.
            val root = inflater.inflate(R.layout.activity_detect_and_remove_background, null, false)
            // Each lookup throws IllegalArgumentException when the layout lacks the id, so a
            // missing view fails here rather than at first use.
            return ActivityDetectAndRemoveBackgroundBinding(
                root,
                ViewCompat.requireViewById(root, R.id.iv_preview),
                ViewCompat.requireViewById(root, R.id.tv_action),
            )
        }
    }
}
