/*
 * Epoxy model for one style option: bind loads the thumbnail into the image view, sets the label,
 * switches between the selected and unselected looks, and attaches the click listener.
 */
package restyle.view

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R

@EpoxyModelClass(layout = R.layout.occ_rv_inflate_view)
abstract class RestyleView : EpoxyModelWithHolder<RestyleViewHolder>() {

    @EpoxyAttribute
    var styleThumbnail: String? = null

    @EpoxyAttribute
    lateinit var label: String

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * Left out of the model hash, so a new listener instance alone does not make Epoxy treat the
     * model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: RestyleViewHolder) {

        with(holder) {
            // Builds an image loader with a placeholder drawable, then loads the thumbnail into the view.
            val loaderBuilder = Coil.imageLoader(container.context).newBuilder()
            loaderBuilder.placeholder(R.drawable.occambg)
            val imageLoader = loaderBuilder.build()
            val request = ImageRequest.Builder(thumbnail.context)
            request.data(styleThumbnail)
            request.target(thumbnail)
            imageLoader.enqueue(request.build())

            label.text = this@RestyleView.label

            selectedBackground.isVisible = selected
            tickIcon.isVisible = selected

            // Both branches set the text and background colors, so a recycled holder never keeps
            // the colors from the other state.
            if (selected) {
                label.setTextColor(Color.WHITE)
                label.setBackgroundColor(ContextCompat.getColor(container.context, R.color.colorSecondary))
            } else {
                label.setTextColor(ContextCompat.getColor(label.context, R.color.textPrimary))
                label.setBackgroundColor(Color.TRANSPARENT)
            }

            // A null listener replaces any listener left from an earlier bind.
            container.setOnClickListener(clickListener)
        }
    }


}
