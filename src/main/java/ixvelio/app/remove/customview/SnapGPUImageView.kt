package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stands in for GPUImageView (GPUImage's OpenGL view, not served here): it holds the preview's filter
 * and draws no GL. The pixels with the LUT filter and adjustment applied come from
 * EditorViewModel.resolveSelectedUri, which the save uses.
 */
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
