package ixvelio.app.remove.screen.minebex.bottommenu.background

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.editor.DependencyProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import minebex.ui.BackgroundImage

/**
 * The collage's background menu: a row of colours (the palette of DependencyProvider id 6), a tap
 * tells [onColorSelected] its hex without "#", and a row of the background images offered; a tap
 * picks one.
 */
class BackgroundMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told of the background image picked. */
    fun interface Callbacks {
        fun onBackgroundImageSelected(image: BackgroundImage)
    }

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var callbacks: Callbacks? = null

    /** Told of a colour picked, as "RRGGBB". */
    var onColorSelected: ((String) -> Any?)? = null

    val colorController = (DependencyProvider(6)() as ColorEpoxyController).apply {
        callback = { color -> onColorSelected?.invoke(color.removePrefix("#")) }
    }

    init {
        orientation = VERTICAL
        addView(EpoxyRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setController(colorController)
        })
        addView(HorizontalScrollView(context).apply { addView(row) })
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun setBgImages(images: List<BackgroundImage>) {
        row.removeAllViews()
        val size = (64 * resources.displayMetrics.density).toInt()
        val margin = (6 * resources.displayMetrics.density).toInt()
        images.forEach { image ->
            row.addView(ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(image.getResizePath(size, size))
                setOnClickListener { callbacks?.onBackgroundImageSelected(image) }
            })
        }
    }
}
