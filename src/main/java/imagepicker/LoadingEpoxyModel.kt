/*
 * Shows an image that has not loaded yet as an indeterminate spinner built in code, as tall as the
 * picker's other tiles, with no data and no click of its own.
 */
package imagepicker

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/**
 * The tile of an image that has not loaded yet.
 */
class LoadingEpoxyModel : EpoxyModel<ProgressBar>() {

    override fun buildView(parent: ViewGroup): View = ProgressBar(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.image_picker_tile_height)
        )
        isIndeterminate = true
    }

    override fun getDefaultLayout() = 0
}
