package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remove.progress.LayoutChangeListener

/** The editor's template list; once laid out it marks the first visible template as selected. */
class TemplateMenuView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    val recycler = RecyclerView(context).also {
        it.layoutManager = layoutManager
        addView(it)
    }

    /** The selected template's position, or RecyclerView.NO_POSITION before the first layout. */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    init {
        recycler.addOnLayoutChangeListener(LayoutChangeListener(this, 8))
    }

    companion object {
        fun selectPosition(menu: TemplateMenuView, position: Int) {
            menu.selectedPosition = position
        }
    }
}
