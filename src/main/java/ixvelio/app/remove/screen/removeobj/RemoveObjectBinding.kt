package ixvelio.app.remove.screen.removeobj

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.Button
import android.widget.ImageView
import ixvelio.app.remove.R

/** The views of the remove-object screen. */
class RemoveObjectBinding(context: Context) {
    val canvasView = RemoveObjectCanvasView(context)
    val compareButton = Button(context).apply { setText(R.string.editor_compare) }

    /** The pad that shows the photo and takes the strokes. */
    val padView = ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView(context, null)

    /** The screen's content: the pad, the canvas over it and the compare button. */
    val root = FrameLayout(context).apply {
        addView(padView)
        addView(canvasView)
        addView(compareButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    /** The tool menu at the bottom, with the super-erase check box. */
    val bottomMenu = RemoveObjectBottomMenu(context)

    /** A square of the brush's size, shown over the pad while the size slider moves. */
    val brushSizePreview = View(context).apply {
        visibility = View.GONE
        setBackgroundColor(0x80FFFFFF.toInt())
    }

    /** The detected objects' list, one row per object. */
    val objectListView = ObjectListView(context)

    /** The panel that holds the objects' list; collapsed once an erase is sent. */
    val slidingPanel = SlidingPanel(context).apply { addView(objectListView) }

    /** The tool bar: back, undo, redo, revert, and erase (sends what is marked on the pad). */
    val backButton = Button(context).apply { setText(R.string.edt_back) }
    val undoButton = Button(context).apply { setText(R.string.edt_undo) }
    val redoButton = Button(context).apply { setText(R.string.edt_redo) }
    val revertButton = Button(context).apply { setText(R.string.remove_object_revert_confirm) }
    val eraseButton = Button(context).apply { setText(R.string.refine_remove) }
    val toolBar = android.widget.LinearLayout(context).apply {
        listOf(backButton, undoButton, redoButton, revertButton, eraseButton).forEach(::addView)
    }

    init {
        root.addView(toolBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP))
        root.addView(brushSizePreview, FrameLayout.LayoutParams(0, 0, android.view.Gravity.CENTER))
        root.addView(slidingPanel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        root.addView(bottomMenu, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
    }

    /** The tool menu, as the super-erase click names it. */
    val toolMenu: RemoveObjectBottomMenu
        get() = bottomMenu
}

/** The remove-object canvas: the original image under the edit, shown while comparing. */
class RemoveObjectCanvasView(context: Context) : FrameLayout(context) {
    class Binding(val originalImage: ImageView)

    val binding = Binding(ImageView(context).also {
        it.visibility = View.GONE
        addView(it)
    })
}

/** The remove-object tool menu: its super-erase check box. */
class RemoveObjectBottomMenu(context: Context) : android.widget.LinearLayout(context) {
    val superEraseCheckBox = android.widget.CheckBox(context).also { addView(it) }

    fun setSuperEraseChecked(checked: Boolean) {
        superEraseCheckBox.isChecked = checked
    }
}

/** The list of detected objects; row [index] is object [index]. */
class ObjectListView(context: Context) : android.widget.LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun setItemSelected(index: Int, selected: Boolean) {
        getChildAt(index)?.isSelected = selected
    }
}

/** A panel at the bottom of the screen that expands to show its content or collapses to hide it. */
class SlidingPanel(context: Context) : FrameLayout(context) {
    fun setExpanded(expanded: Boolean) {
        visibility = if (expanded) View.VISIBLE else View.GONE
    }
}

