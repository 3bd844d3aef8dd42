package ixvelio.app.remove.screen.selective

import ixvelio.app.remove.screen.editor.adjustment.AdjustItem

/** Hands the adjust menu's slider changes to the selective editor [activity]. */
class SelectiveAdjustListener(val activity: SelectiveEditorActivity) {
    fun onItemsChanged(items: List<AdjustItem>) = AdjustMenuCallbacks(activity).onAdjustmentsChanged(items)

    fun onAdjustChanged(item: AdjustItem) = AdjustMenuCallbacks(activity).onAdjustmentConfirmed(item)
}

/** The same listener, as the slider's touch handler names it. */
typealias SelectiveAdjustHandler = SelectiveAdjustListener

/** The views of the selective adjust menu that its slider handlers use. */
class SelectiveAdjustMenuBinding(val resetButton: android.widget.ImageButton)

/** The selective canvas as the compare and slider handlers use it. */
class SelectiveCanvasHandle(private val canvas: SelectiveEditorCanvas) {
    val maskPointBoardView: MaskPointBoardView
        get() = canvas.getMaskPointBoardView()

    /** While on, the image shows without the mask drawn over it. */
    fun setOriginalImageVisible(visible: Boolean) = maskPointBoardView.showMask(!visible)
}
