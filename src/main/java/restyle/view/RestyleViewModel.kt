package restyle.view

import D1.h_2
import H4.c_2
import H4.i_2
import J0.e0_2
import V9.m_2
import android.content.Context
import android.graphics.Color
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.c0_2
import w4.a_2

@EpoxyModelClass(layout = R.layout.occ_rv_inflate_view)
abstract class RestyleView : EpoxyModelWithHolder<RestyleViewHolder>() {

    @EpoxyAttribute
    var styleThumbnail: String? = null

    @EpoxyAttribute
    lateinit var label: String

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * Excluded from the model hash, so a new listener instance alone does not cause a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: c0_2? = null

    override fun bind(holder: RestyleViewHolder) {

        with(holder) {
            // Builds an image loader with a placeholder drawable, then loads the thumbnail into the view.
            val loaderBuilder = e0_2(a_2.a(container.context))
            val placeholder = m_2.p(R.drawable.occambg, loaderBuilder.b as Context)
            loaderBuilder.c = c_2.a(loaderBuilder.c as c_2, null, placeholder.mutate(), null, 32255)
            loaderBuilder.d()
            val imageLoader = loaderBuilder.b()
            val request = i_2(thumbnail.context)
            request.c = styleThumbnail
            request.g(thumbnail)
            imageLoader.b(request.a())

            // label is lateinit and must be set before bind, or reading it throws.
            label.text = this@RestyleView.label

            // Both selection views follow the same flag, so they are always shown or hidden
            // together.
            selectedBackground.isVisible = selected
            tickIcon.isVisible = selected

            // Both branches set text and background colors, because a recycled holder keeps the
            // styling of its previous row.
            if (selected) {
                label.setTextColor(Color.WHITE)
                label.setBackgroundColor(h_2.getColor(container.context, R.color.colorSecondary))
            } else {
                label.setTextColor(h_2.getColor(label.context, R.color.textPrimary))
                label.setBackgroundColor(Color.TRANSPARENT)
            }

            // Set on every bind, so a null listener clears one left by a previous row.
            container.setOnClickListener(clickListener)
        }
    }


}
