package ixvelio.app.remove.melvovan.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** The slider of the template editor's menus. */
class SnapSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs)
