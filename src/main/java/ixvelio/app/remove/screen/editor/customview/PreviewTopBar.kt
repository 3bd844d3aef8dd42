package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import ixvelio.app.remove.R

/** The editor's top bar: back, undo, redo and save. */
class PreviewTopBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val buttons = listOf(
        R.string.edt_back, R.string.edt_undo, R.string.edt_redo, R.string.edt_save,
    ).map { label ->
        ImageButton(context).apply {
            contentDescription = context.getString(label)
            setImageResource(R.drawable.ic_edt_tab)
        }.also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setOnClicksListener(listener: PreviewTopBarListener) {
        buttons[0].setOnClickListener { listener.onBackClick() }
        buttons[1].setOnClickListener { listener.onUndo() }
        buttons[2].setOnClickListener { listener.onRedo() }
        buttons[3].setOnClickListener { listener.onSave() }
    }

    /** Shows the saves left beside save; null shows no count. */
    fun setSaveCount(count: Int?) {
        val label = context.getString(R.string.edt_save)
        buttons[3].contentDescription = if (count == null) label else "$label ($count)"
    }

    /** Enables undo and redo as far as the history allows. */
    fun setUndoRedoEnabled(canUndo: Boolean, canRedo: Boolean) {
        buttons[1].isEnabled = canUndo
        buttons[2].isEnabled = canRedo
    }
}
