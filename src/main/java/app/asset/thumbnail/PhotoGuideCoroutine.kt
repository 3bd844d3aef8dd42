/*
 * Shows the photo guide dialog the first time the picker opens for a listed feature. After a
 * half-second delay it reads the feature id from the view model's current state, checks it against
 * the dialog's feature list, and uses a per-feature boolean preference to skip features already
 * shown.
 */
package app.asset.thumbnail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import picker.PhotoGuideDialog
import app.util.getBooleanPref
import app.util.setBooleanPref
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.picker.ui.getViewModel

/** Shows the photo guide once per feature, shortly after the picker opens. */
class PhotoGuideCoroutine(
    private val activity: AssetPickerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)

        val viewModel = activity.getViewModel()
        val assetIds = viewModel.uiState.value.feature
        val id = assetIds?.id

        if (id != null) {
            val list = PhotoGuideDialog.featureIds
            val supportFragmentManager = activity.supportFragmentManager
            if (list.contains(id)) {
                val prefs = IxveLioApplication.instance
                // The key joins the prefix with the id, e.g. photo_collage gives
                // already_shown_photo_guide_selection_for_photo_collage, so each feature is
                // tracked on its own.
                if (!getBooleanPref(prefs, "already_shown_photo_guide_selection_for_".plus(id), false)) {
                    PhotoGuideDialog().show(supportFragmentManager, null)
                    // The flag is set as soon as the dialog is shown, so dismissing it at once
                    // still counts.
                    setBooleanPref(IxveLioApplication.instance, "already_shown_photo_guide_selection_for_".plus(id), true)
                }
            }
        }
    }
}
