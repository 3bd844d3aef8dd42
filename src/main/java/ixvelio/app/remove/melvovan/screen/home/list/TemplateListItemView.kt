package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import java.io.File
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * One row of the template list, as TemplateListItemModel binds it: the template's picture at the
 * template's ratio; a tap goes to the click listener, and binding a row that carries loadMore
 * asks for the next page.
 */
class TemplateListItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var item: Template? = null
    private var gridCol: String? = null
    private var loadMore: (() -> Unit)? = null

    init {
        addView(image, LayoutParams(0, 0).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        })
    }

    fun setItem(item: Template?) {
        this.item = item
    }

    fun setGridCol(gridCol: String?) {
        this.gridCol = gridCol
    }

    fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setLoadMore(loadMore: (() -> Unit)?) {
        this.loadMore = loadMore
    }

    fun onPropsSet() {
        val template = item ?: return
        val params = image.layoutParams as LayoutParams
        params.dimensionRatio = template.aspectRatio.width.toString() + ":" + template.aspectRatio.height
        image.layoutParams = params
        // An AI background's template has no thumbnail: its background file shows.
        image.load(template.thumbnail ?: template.background?.image?.path?.let(::File))
        loadMore?.invoke()
    }
}
