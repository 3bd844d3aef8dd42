/*
 * Builds one image tile in code and, on bind, loads its Uri through Coil into a centre-cropped
 * view. The tile is equal to another only when both hold the same Uri and agree on whether a click
 * listener is set.
 */
package imagepicker

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * One image tile of the image picker's grid.
 */
class ImageEpoxyModel : EpoxyModel<ImageView>() {

    /**
     * Must be set through imageUri(uri) before the model is bound, compared or hashed; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    private lateinit var imageUri: Uri
    private var onClick: View.OnClickListener? = null

    fun imageUri(imageUri: Uri) = apply { this.imageUri = imageUri }

    fun imageUri(): Uri = imageUri

    fun onClick(listener: OnModelClickListener<ImageEpoxyModel, ImageView>) =
        apply { onClick = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.image_picker_tile_height)
        )
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun getDefaultLayout() = 0

    override fun bind(view: ImageView) {
        // The placeholder shows while the image loads and also stays when loading fails, so a tile
        // never shows a blank or broken image.
        view.load(imageUri) {
            placeholder(R.drawable.img_placeholder)
            error(R.drawable.img_placeholder)
        }
        view.setOnClickListener(onClick)
    }

    override fun unbind(view: ImageView) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is ImageEpoxyModel && super.equals(other) && imageUri == other.imageUri &&
            (onClick == null) == (other.onClick == null)

    /**
     * Mixes the parent's hash, the Uri and the listener's presence (0 or 1) with factor 31, so
     * models that are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + imageUri.hashCode()
        return 31 * result + if (onClick == null) 0 else 1
    }
}
