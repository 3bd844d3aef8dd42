package databinding

import android.content.Context
import ixvelio.app.remove.customview.SnapGPUImageView

/** The image of an editor area: the view that shows it through its filter. */
class LayoutImageBinding(val gpuImageView: SnapGPUImageView)

/** The editor area of a filter screen. */
class LayoutEditorBinding(val layoutImage: LayoutImageBinding) {
    companion object {
        @JvmStatic
        fun create(context: Context): LayoutEditorBinding = LayoutEditorBinding(LayoutImageBinding(SnapGPUImageView(context, null)))
    }
}
