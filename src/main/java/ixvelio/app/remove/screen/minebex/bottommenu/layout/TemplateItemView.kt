/*
 * Renders one template choice as a card sized by direction, filled in by useProps after the Epoxy
 * model sets template, direction, itemSelected and clickListener. template must be set first, or
 * the lateinit read throws. binding keeps this view, the card and two image views in positions
 * first to fourth, and useProps reads them by cast.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import holder.ViewSet
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class TemplateItemView(context: Context) : FrameLayout(context, null) {

    private val binding: ViewSet

    lateinit var template: Template

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    var direction: ShapeDirection = ShapeDirection.SQUARE

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.design_adjustment_menu_layout_item, this)

        val itemView = ViewBindings.findChildViewById<View>(this, 2131362067) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(2131362067))
        )

        val firstImage = ViewBindings.findChildViewById<ImageView>(this, 2131362344) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(2131362344))
        )

        val secondImage = ViewBindings.findChildViewById<ImageView>(this, 2131362411) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(2131362411))
        )

        binding = ViewSet(this, itemView, firstImage, secondImage)
    }

    /**
     * Shows the props the model set (Epoxy's after-props call): the card in the ratio's direction,
     * the template's cells in it, the selection and the click.
     */
    fun useProps() {
        val card = binding.second as View
        // The base side is 64dp in pixels. Vertical narrows the width and horizontal shortens the
        // height to three quarters, with integer rounding down: at density 2 the side is 128, so
        // vertical gives 96 by 128 and square gives 128 by 128.
        val side = (64 * resources.displayMetrics.density).toInt()
        card.layoutParams.width = if (direction == ShapeDirection.VERTICAL) side * 3 / 4 else side
        card.layoutParams.height = if (direction == ShapeDirection.HORIZONTAL) side * 3 / 4 else side
        card.requestLayout()
        card.contentDescription = template.id
        (binding.third as ImageView).setImageResource(R.drawable.ic_photo_collage_collage_image)
        (binding.fourth as ImageView).setImageResource(R.drawable.ic_photo_collage_collage_image)
        // Selection and click go on this root view, not on the card.
        isSelected = itemSelected
        setOnClickListener(clickListener)
    }

}
