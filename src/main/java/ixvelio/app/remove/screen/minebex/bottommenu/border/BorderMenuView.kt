/*
 * Shows two Material sliders, one for border size and one for corner radius, inflated into this
 * ConstraintLayout and looked up by id during construction. Both sliders get the same
 * change-listener and touch-listener types, tagged 0 for border size and 1 for corner radius, and
 * user changes go to those listeners. setBorderSize and setCornerRadius push values in from
 * outside through the sliders kept in binding.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.border

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewTriple
import bordermenu.BorderMenuCallbacks
import bordermenu.BorderSliderChangeListener
import bordermenu.BorderSliderTouchListener
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R

class BorderMenuView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ViewTriple

    var callbacks: BorderMenuCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_collage_border_menu,
            this
        )

        // Each lookup throws NullPointerException naming the missing id, so a layout without any
        // of these four views fails at construction.
        val layoutSeekBarCornerRadius = ViewBindings.findChildViewById<Slider>(this, R.id.layoutSeekBarCornerRadius) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutSeekBarCornerRadius))
        )

        val textCornerRadius = ViewBindings.findChildViewById<TextView>(this, R.id.cornerRadius) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.cornerRadius))
        )

        val layoutSeekBarBorderSize = ViewBindings.findChildViewById<Slider>(this, R.id.layoutSeekBarBorderSize) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutSeekBarBorderSize))
        )

        val textBorderSize = ViewBindings.findChildViewById<TextView>(this, R.id.borderSize) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.borderSize))
        )

        // binding.second holds the corner-radius slider and binding.third the border-size slider,
        // and the setters below cast by these positions. Swapping these arguments would swap which
        // control each setter moves.
        binding = ViewTriple(
            this,
            layoutSeekBarCornerRadius,
            layoutSeekBarBorderSize,
            25
        )

        layoutSeekBarBorderSize.addOnChangeListener(
            BorderSliderChangeListener(this, 0)
        )

        layoutSeekBarBorderSize.addOnSliderTouchListener(
            BorderSliderTouchListener(this, 0)
        )

        layoutSeekBarCornerRadius.addOnChangeListener(
            BorderSliderChangeListener(this, 1)
        )

        layoutSeekBarCornerRadius.addOnSliderTouchListener(
            BorderSliderTouchListener(this, 1)
        )
    }

    /**
     * Material's Slider throws IllegalStateException for a value outside its valueFrom..valueTo
     * range. A valid value also fires the change listeners added in init, with fromUser false.
     */
    fun setBorderSize(borderSize: Float) {
        (binding.third as Slider).value = borderSize
    }

    fun setCornerRadius(cornerRadius: Float) {
        (binding.second as Slider).value = cornerRadius
    }

}
