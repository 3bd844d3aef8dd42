package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows the edited image through its filter; [refresh] draws it again after the filter changed. */
class SnapGPUImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun refresh() {
        invalidate()
    }
}
