/*
 * Inflates the enhance screen and binds its top bar, preview, slider, face list and options,
 * upgrade button, progress bar and tutorial stub. The root is exposed through the ViewBinding
 * interface.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhancePreviewView
import ixvelio.app.remove.screen.enhance.EnhanceSliderView
import ixvelio.app.remove.screen.enhance.EnhanceTopBar

/**
 * View binding of layout activity_enhance_image, written by hand in the place of the generated one.
 */
class EnhanceImageBinding private constructor(
    private val rootView: View,
    val contentView: View,
    val topBar: EnhanceTopBar,
    val imagePreview: EnhancePreviewView,
    val imageSlider: EnhanceSliderView,
    val faceList: EpoxyRecyclerView,
    val faceOption1: TextView,
    val faceOption2: TextView,
    val faceOption3: TextView,
    val upgradeButton: Button,
    val loadingView: ProgressBar,
    val tutorialStub: ViewStub,
) : ViewBinding {

    /**
     * Lets code that accepts any ViewBinding reach the root while rootView itself stays private.
     */
    override fun getRoot(): View = rootView

    /**
     * There is no JvmStatic here, so Java callers reach inflate as
     * EnhanceImageBinding.Companion.inflate.
     */
    companion object {
        fun inflate(inflater: LayoutInflater): EnhanceImageBinding {
            // Inflated without a parent, the root keeps no layout params from the XML until the
            // caller attaches it.
            val root = inflater.inflate(R.layout.activity_enhance_image, null, false)
            // Each lookup throws IllegalArgumentException on a missing id, and its view type is
            // inferred from the constructor parameter at that position. faceOption1 to faceOption3
            // are all TextViews, so only this order keeps them apart. After the stub inflates, it
            // leaves the hierarchy, and tutorialStub no longer refers to a view on screen.
            return EnhanceImageBinding(
                root,
                root.requireViewById(R.id.contentView),
                root.requireViewById(R.id.topBar),
                root.requireViewById(R.id.imagePreview),
                root.requireViewById(R.id.imageSlider),
                root.requireViewById(R.id.faceList),
                root.requireViewById(R.id.faceOption1),
                root.requireViewById(R.id.faceOption2),
                root.requireViewById(R.id.faceOption3),
                root.requireViewById(R.id.upgradeButton),
                root.requireViewById(R.id.loadingView),
                root.requireViewById(R.id.tutorialStub),
            )
        }
    }
}
