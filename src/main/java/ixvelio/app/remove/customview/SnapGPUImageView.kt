package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows the edited image through its filter; [refresh] draws it again after the filter changed. */
class SnapGPUImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun refresh() {
        invalidate()
    }

    /** The filter the image is shown through; null for none. */
    var currentFilter: filters.FilterBase? = null
        private set

    fun setGpuImageFilter(filter: filters.FilterBase?) {
        currentFilter = filter
        refresh()
    }
}
