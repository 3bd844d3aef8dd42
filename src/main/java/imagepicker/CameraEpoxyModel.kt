/*
 * Builds the camera tile of the image picker's grid in code, with no layout file, as tall as the
 * other tiles. bind hands the view the click listener and unbind takes it off, so a recycled view
 * keeps no listener from an earlier model.
 */
package imagepicker

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * The camera tile that leads the image picker's grid.
 */
class CameraEpoxyModel : EpoxyModel<ImageView>() {

    private var onClick: View.OnClickListener? = null

    /**
     * Wraps the listener so that a click reaches it with this model and the clicked view, and
     * returns the model for chaining.
     */
    fun onClick(listener: OnModelClickListener<CameraEpoxyModel, ImageView>) =
        apply { onClick = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.image_picker_tile_height)
        )
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(R.drawable.ic_picker_camera)
    }

    override fun getDefaultLayout() = 0

    override fun bind(view: ImageView) {
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: ImageView) {
        view.setOnClickListener(null)
    }

    /**
     * Only whether a listener is set counts here, not which one, so a new listener object alone
     * does not make Epoxy see a changed model.
     */
    override fun equals(other: Any?): Boolean =
        other is CameraEpoxyModel && super.equals(other) && (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int = 31 * super.hashCode() + if (onClick == null) 0 else 1
}
