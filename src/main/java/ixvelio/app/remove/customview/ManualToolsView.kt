package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.editor.SliderChangeListener
import app.editor.SliderListener
import com.google.android.material.slider.Slider

/**
 * The manual tools of the remove-object screen: the brush group with its size buttons, the lasso
 * group and the brush size slider. Listeners hear of a tab change and of a brush size set on the
 * slider (true while touching, false on release).
 */
class ManualToolsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var onTabChanged: ((Int) -> Unit)? = null

    var onBrushSizeChanged: ((Boolean, Int) -> Unit)? = null

    val binding = Binding(context)

    init {
        orientation = VERTICAL
        addView(binding.brushGroup)
        addView(binding.lassoGroup)
        addView(binding.slider)
        binding.slider.addOnChangeListener(SliderChangeListener(this, 2))
        binding.slider.addOnSliderTouchListener(SliderListener(this, 2))
    }

    /** Lays the tools out again after their visibility changed. */
    fun refreshState() {
        requestLayout()
    }

    /** The views of the manual tools. */
    class Binding(context: Context) {
        val brushPlus = View(context)
        val brushMinus = View(context)
        val brushGroup = LinearLayout(context).apply {
            addView(brushMinus)
            addView(brushPlus)
        }
        val lassoGroup = FrameLayout(context)
        val slider = Slider(context).apply { visibility = View.GONE }
    }
}
