package ixvelio.app.remove.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.brushview.RestoreDrawingView
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

/** View binding of layout brush_layout, written by hand in the place of the generated one. */
class BrushLayoutBinding private constructor(
    private val rootView: FrameLayout,
    val imageOriginal: ImageView,
    val binaryLine: ImageView,
    val drawingView: RestoreDrawingView,
    val snapDrawingView: SnapDrawingView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): BrushLayoutBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return BrushLayoutBinding(
                rootView as FrameLayout,
                find(R.id.imageOriginal),
                find(R.id.binaryLine),
                find(R.id.drawingView),
                find(R.id.snapDrawingView),
            )
        }
    }

    /** The photo view whose layout gives the image rect (LayoutChangeListener kind 5 reads it under this name). */
    val secondary: ImageView get() = imageOriginal
}
