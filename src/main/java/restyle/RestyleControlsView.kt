package restyle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The restyle screen's controls; a tap runs the screen's callbacks. */
class RestyleControlsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setCallbacks(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }
}
