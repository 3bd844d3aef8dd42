package bordermenu

import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.minebex.bottommenu.border.BorderMenuView

/**
 * Reports the value a slider is let go at; kind 0 is the border-size slider, 1 the corner-radius
 * one.
 */
class BorderSliderTouchListener(
    private val menu: BorderMenuView,
    private val kind: Int,
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) {
        when (kind) {
            0 -> menu.callbacks?.onBorderSizeChangeFinished(slider.value)
            else -> menu.callbacks?.onCornerRadiusChangeFinished(slider.value)
        }
    }
}
