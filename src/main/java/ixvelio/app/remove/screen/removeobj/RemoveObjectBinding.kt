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

    /** The screen's content: the pad and the canvas over it, the bars added below. */
    val root = FrameLayout(context).apply {
        addView(padView)
        addView(canvasView)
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

    /** The tool bar: back, undo, redo, revert and save; erase (sends what is marked on the pad) is in the bottom menu. */
    val backButton = Button(context).apply { setText(R.string.edt_back) }
    val undoButton = Button(context).apply { setText(R.string.edt_undo) }
    val redoButton = Button(context).apply { setText(R.string.edt_redo) }
    val revertButton = Button(context).apply { setText(R.string.remove_object_revert_confirm) }
    val saveButton = Button(context).apply { setText(R.string.edt_save) }
    val eraseButton = Button(context).apply { setText(R.string.refine_remove) }
    val toolBar = row(context, backButton, undoButton, redoButton, revertButton, saveButton)

    /** The pad's tools: tap the detected objects, brush, lasso. */
    val objectsButton = Button(context).apply { setText(R.string.remove_object_tool_objects) }
    val brushButton = Button(context).apply { setText(R.string.remove_object_tool_brush) }
    val lassoButton = Button(context).apply { setText(R.string.remove_object_tool_lasso) }
    val toolRow = row(context, objectsButton, brushButton, lassoButton)

    init {
        root.addView(toolBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP))
        root.addView(brushSizePreview, FrameLayout.LayoutParams(0, 0, android.view.Gravity.CENTER))
        listOf(compareButton, eraseButton).forEach { bottomMenu.addView(it, android.widget.LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        val bottom = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            listOf(slidingPanel, toolRow, bottomMenu).forEach(::addView)
        }
        root.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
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
    val superEraseCheckBox = android.widget.CheckBox(context).also {
        it.setText(R.string.super_erase_onboarding_title)
        addView(it)
    }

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

    /** One row per object of [objects], named by its type or its place; a tap on a row goes to [onClick] with the object. */
    fun setObjects(objects: List<ixvelio.app.remove.network.model.DetectObjectModel>, onClick: (ixvelio.app.remove.network.model.DetectObjectModel) -> Unit) {
        removeAllViews()
        objects.forEachIndexed { index, model ->
            addView(Button(context).apply {
                text = model.type ?: context.getString(R.string.remove_object_item, index + 1)
                // A selected row shows in the pad's mask red.
                background = android.graphics.drawable.StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), android.graphics.drawable.ColorDrawable(0xFFFF4040.toInt()))
                    addState(intArrayOf(), android.graphics.drawable.ColorDrawable(0xFFDDDDDD.toInt()))
                }
                setOnClickListener { onClick(model) }
            })
        }
    }
}

/** A row of [views] of equal width. */
private fun row(context: Context, vararg views: View) = android.widget.LinearLayout(context).apply {
    views.forEach { addView(it, android.widget.LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT, 1f)) }
}

/** A panel at the bottom of the screen that expands to show its content or collapses to hide it. */
class SlidingPanel(context: Context) : FrameLayout(context) {
    fun setExpanded(expanded: Boolean) {
        visibility = if (expanded) View.VISIBLE else View.GONE
    }
}

