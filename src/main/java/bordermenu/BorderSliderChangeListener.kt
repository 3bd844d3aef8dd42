package bordermenu

import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.minebex.bottommenu.border.BorderMenuView

/**
 * Reports a value the user slides to; kind 0 is the border-size slider, 1 the corner-radius one.
 * Values set from code are not reported.
 */
class BorderSliderChangeListener(
    private val menu: BorderMenuView,
    private val kind: Int,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        when (kind) {
            0 -> menu.callbacks?.onBorderSizeChanged(value)
            else -> menu.callbacks?.onCornerRadiusChanged(value)
        }
    }
}
