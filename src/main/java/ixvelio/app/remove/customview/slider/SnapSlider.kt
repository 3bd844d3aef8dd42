package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** The editors' value slider: a Material slider whose value snaps to its steps. */
open class SnapSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs)
