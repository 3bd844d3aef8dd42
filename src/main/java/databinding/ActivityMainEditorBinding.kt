package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView
import ixvelio.app.remove.screen.editor.customview.EditorMenuView
import ixvelio.app.remove.screen.editor.customview.EditorSliderView
import ixvelio.app.remove.screen.editor.customview.EditorTabLayout
import ixvelio.app.remove.screen.editor.customview.PreviewTopBar
import ixvelio.app.remove.screen.editor.customview.ProPresetBannerView
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

/**
 * The view binding of layout activity_main_editor, written by hand since no ViewBinding classes
 * are generated here. Fields hold the names that MainEditorActivity reads.
 */
class ActivityMainEditorBinding private constructor(
    val root: LinearLayout,
    val topAppBar: PreviewTopBar,
    val proBanner: ProPresetBannerView,
    val canvas: EditorCanvasView,
    val touchArea: View,
    val panelView: View,
    val unlockButton: View,
    val filterAdjustPanel: View,
    val sliderView: EditorSliderView,
    val filterView: LutFilterMenuView,
    val menuView: EditorMenuView,
    val tabLayout: EditorTabLayout,
) {
    /** The bottom menu, as the editor's handlers name it. */
    val bottomMenu: EditorMenuView
        get() = menuView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainEditorBinding {
            val root = inflater.inflate(R.layout.activity_main_editor, null, false) as LinearLayout
            return ActivityMainEditorBinding(
                root,
                ViewCompat.requireViewById(root, R.id.topAppBar),
                ViewCompat.requireViewById(root, R.id.proBanner),
                ViewCompat.requireViewById(root, R.id.canvas),
                ViewCompat.requireViewById(root, R.id.touchArea),
                ViewCompat.requireViewById(root, R.id.panelView),
                ViewCompat.requireViewById(root, R.id.unlockButton),
                ViewCompat.requireViewById(root, R.id.filterAdjustPanel),
                ViewCompat.requireViewById(root, R.id.sliderView),
                ViewCompat.requireViewById(root, R.id.filterView),
                ViewCompat.requireViewById(root, R.id.menuView),
                ViewCompat.requireViewById(root, R.id.tabLayout),
            )
        }
    }

    /** The canvas, as the compare handlers name it. */
    val editorView: EditorCanvasView
        get() = canvas

    /** The compare toggle over the canvas. */
    val compareButton: View
        get() = ViewCompat.requireViewById(root, R.id.compareToggle)

    /** The filtered preview of the editor area. */
    val layoutEditor: LayoutEditorBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutEditorBinding.create(root.context) }

    /** The bottom menu, as the menu collectors name it. */
    val editorMenu: EditorMenuView
        get() = menuView

    /** The canvas, as the original-image preview names it. */
    val previewView: EditorCanvasView
        get() = canvas

    /** The filtered preview's image view. */
    val gpuImageView: ixvelio.app.remove.customview.SnapGPUImageView
        get() = layoutEditor.layoutImage.gpuImageView

    /** The canvas, as the Java jobs read it. */
    @JvmField
    val editorCanvas: EditorCanvasView = canvas
}
