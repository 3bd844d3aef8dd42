package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The colour wheel of the colour picker: a circle centred in the view. */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
