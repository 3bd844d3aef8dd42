package ixvelio.app.remove.screen.crop

import android.graphics.RectF
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Listens to a crop screen's menu; MultiActionLambda kind 9 applies the picked item to [activity]. */
class CropMenuListener(@JvmField val activity: CropScreen)

/** A screen that crops. */
interface CropScreen {
    val viewModel: CropScreenViewModel
}

/** A crop screen's menu state, and the view that crops. */
class CropScreenViewModel(val cropper: Cropper) : ViewModel() {
    val uiState = MutableStateFlow(UiState(listOf(DefaultCropItem, Rotate, Flip)))
}

/** The view that crops: it takes a rotate or flip step and gives its crop and image rects. */
interface Cropper {
    fun applyTransform(action: CropAction)

    fun getCropRect(): RectF?

    fun getImageRect(): RectF?
}
