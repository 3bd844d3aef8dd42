/*
 * Reads the current adjustments and the selected LUT from the activity's view model and loads the
 * LUT image into the activity's shared lazyFilterHelper. It then sets on the GPU image view a
 * filter built from whichever of the two is present. If both are present they are combined in a
 * FilterGroup, if only one is present it is used alone, and if neither is present the filter is
 * null. The function suspends because it loads a bitmap, and it changes lazyFilterHelper before
 * the view is updated.
 */
package app.editor

import app.editor.util2.hasModifiedAdjustment
import app.editor.util2.toFilterGroup
import android.net.Uri
import gpu.FilterGroup
import image.loadBitmap
import ixvelio.app.remove.screen.editor.MainEditorActivity

/** Applies the modified adjustment filter and LUT filter on editing. */
class LutFilterApplier(private val activity: MainEditorActivity) {

    suspend operator fun invoke(){
        val adjustments = activity.viewModel.adjustments.value
        val adjustmentFilter = if (adjustments.hasModifiedAdjustment()) {
            adjustments.toFilterGroup()
        } else {
            null
        }
        val selectedLut = activity.viewModel.editorState.value.selectedLut
        val lutItem = selectedLut?.item
        if (lutItem != null) {
            val lutBitmap =
                loadBitmap(activity, Uri.parse(lutItem.lutUrl.orEmpty()))
            activity.lazyFilterHelper.setLutBitmap(lutBitmap)
            val lutFilter = activity.lazyFilterHelper
            // Divides by 100f, so a stored intensity of 50 becomes 0.5f.
            lutFilter.intensity = selectedLut!!.intensity / 100f
            lutFilter.applyIntensity(lutFilter.intensity, lutFilter.baseValue)
        }

        val filter = if (adjustmentFilter != null && lutItem != null) {
            FilterGroup(
                listOf(
                    activity.lazyFilterHelper,
                    adjustmentFilter
                )
            )
        } else if (adjustmentFilter == null && lutItem != null) {
            activity.lazyFilterHelper
        } else if (adjustmentFilter != null) {
            adjustmentFilter
        } else {
            null
        }
        activity.binding.gpuImageView.setGpuImageFilter(filter)
    }
}
