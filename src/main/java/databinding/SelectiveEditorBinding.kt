package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.selective.SelectiveAdjustPanel
import ixvelio.app.remove.screen.selective.SelectiveEditorCanvas

/**
 * View binding of layout activity_selective_editor, written by hand in the place of the generated one.
 */
class SelectiveEditorBinding private constructor(
    private val rootView: View,
    val canvas: SelectiveEditorCanvas,
    val adjustPanel: SelectiveAdjustPanel,
    val progress: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): SelectiveEditorBinding {
            val root = inflater.inflate(R.layout.activity_selective_editor, null, false)
            return SelectiveEditorBinding(
                root,
                root.requireViewById(R.id.canvas),
                root.requireViewById(R.id.adjustPanel),
                root.requireViewById(R.id.progress),
            )
        }
    }

    /** The canvas, as the compare and slider handlers use it. */
    val editorView: ixvelio.app.remove.screen.selective.SelectiveCanvasHandle
        get() = ixvelio.app.remove.screen.selective.SelectiveCanvasHandle(canvas)
}
