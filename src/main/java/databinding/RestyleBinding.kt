package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import restyle.RestyleControlsView
import zoom.ZoomPanLayout

/**
 * View binding of layout activity_restyle, written by hand in the place of the generated one.
 */
class RestyleBinding private constructor(
    private val rootView: View,
    val toolbar: View,
    val compareButton: ImageButton,
    val saveButton: ImageButton,
    val contentPanel: View,
    val previewView: ZoomPanLayout,
    val compareView: ImageView,
    val bottomPanel: View,
    val controlsView: RestyleControlsView,
    val styleList: RecyclerView,
    val bottomBar: EditorBottomBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): RestyleBinding {
            val root = inflater.inflate(R.layout.activity_restyle, null, false)
            return RestyleBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.compareButton),
                root.requireViewById(R.id.saveButton),
                root.requireViewById(R.id.contentPanel),
                root.requireViewById(R.id.previewView),
                root.requireViewById(R.id.compareView),
                root.requireViewById(R.id.bottomPanel),
                root.requireViewById(R.id.controlsView),
                root.requireViewById(R.id.styleList),
                root.requireViewById(R.id.bottomBar),
            )
        }
    }

    /** The processing effect drawn over the preview. */
    val effectView: restyle.RestyleEffectView by lazy(LazyThreadSafetyMode.NONE) { restyle.RestyleEffectView(rootView.context) }

    /** The image in the preview: the result, which the compare handler swaps for the photo as it was. */
    val previewImage: ImageView by lazy(LazyThreadSafetyMode.NONE) { rootView.requireViewById(R.id.previewImage) }
}
