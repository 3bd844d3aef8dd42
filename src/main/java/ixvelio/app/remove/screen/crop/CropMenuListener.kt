package ixvelio.app.remove.screen.crop

import android.graphics.RectF
import com.canhub.cropper.CropImageView

/** Listens to the crop screen's menu; MultiActionLambda kind 9 applies the picked item to [activity]. */
class CropMenuListener(@JvmField val activity: CropActivity)

/** The view that crops: it takes a rotate or flip step and gives its crop and image rects. */
interface Cropper {
    fun applyTransform(action: CropAction)

    fun getCropRect(): RectF?

    fun getImageRect(): RectF?
}

/** The crop screen's [CropImageView] as its [Cropper]; each step it takes is kept by [viewModel]. */
class CropViewCropper(private val view: CropImageView, private val viewModel: CropViewModel) : Cropper {

    override fun applyTransform(action: CropAction) {
        view.rotatedDegrees = action.degree % 360
        view.isFlippedHorizontally = action.isFlipped
        view.isFlippedVertically = false
        viewModel.record(action)
    }

    override fun getCropRect(): RectF? = view.cropWindowRect

    override fun getImageRect(): RectF? = view.wholeImageRect?.let(::RectF)
}
