package slider

import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider

/**
 * Moves the divider of [slider] to the x position it is given.
 */
class SliderAction(private val slider: BeforeAfterVideoSlider, private val kind: Int) : (Float) -> Unit {
    override fun invoke(x: Float) = slider.setDividerX(x)
}
