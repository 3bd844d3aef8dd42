/*
 * Builds the picker's empty-album placeholder in code: a text with the camera icon above it, as
 * tall as an image tile. The click listener set through onClick is attached on bind and removed on
 * unbind, so a reused view never fires a listener from an earlier model.
 */
package imagepicker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * The placeholder that the image picker shows for an album with no images; a tap opens the
 * camera.
 */
class EmptyImageEpoxyModel : EpoxyModel<TextView>() {

    private var onClick: View.OnClickListener? = null

    /**
     * Wraps the listener so that a click hands it this model and the tapped view; returns the
     * model so calls can be chained.
     */
    fun onClick(listener: OnModelClickListener<EmptyImageEpoxyModel, TextView>) =
        apply { onClick = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.image_picker_tile_height)
        )
        gravity = Gravity.CENTER
        // The icon goes in the top slot at its own size, so it sits above the text, and both are
        // centred by the gravity set above.
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_picker_camera, 0, 0)
        setText(R.string.image_picker_empty)
    }

    override fun getDefaultLayout() = 0

    override fun bind(view: TextView) {
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: TextView) {
        view.setOnClickListener(null)
    }

    /**
     * The listener is compared only by being set or not, and hashCode below uses the same 0 or 1,
     * so both stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is EmptyImageEpoxyModel && super.equals(other) && (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int = 31 * super.hashCode() + if (onClick == null) 0 else 1
}
