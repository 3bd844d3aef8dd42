package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.CategoryState
import app.remove.progress.LayoutChangeListener
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

/**
 * The editor's template list, from the loaded template categories; a tap hands its template to the
 * controller's callback. Once laid out it marks the first visible template as selected. "See all"
 * opens the whole list.
 */
class TemplateMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    val recycler = RecyclerView(context).also {
        it.layoutManager = layoutManager
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    val seeAll = TextView(context).also {
        it.setText(R.string.templates_see_all)
        it.setPadding(24, 24, 24, 24)
        addView(it)
    }

    /** The list's rows, one for each template. */
    val controller = TemplateController().also { recycler.adapter = it.adapter }

    /** Lists the templates of each loaded category, in order; while loading or on an error, none. */
    fun setState(state: CategoryState) {
        val categories = (state as? CategoryState.Loaded)?.categories.orEmpty()
        controller.items = categories.flatMap { category ->
            category.items.orEmpty().map { TemplateItem(category.id, category.section.orEmpty(), it) }
        }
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
