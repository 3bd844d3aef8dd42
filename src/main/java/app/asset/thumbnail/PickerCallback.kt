/*
 * Serves several picker events from one class, with classId choosing the handling and the single
 * argument cast to the type that branch expects. Two branches handle a permission result, one
 * releases the canProceed gate, one opens the collage screen with the selected assets, one turns a
 * permission choice into a request or the settings screen, and the rest take a picked gallery
 * asset. An argument of the wrong type fails at its cast with a ClassCastException.
 */
package app.asset.thumbnail

import android.content.Intent
import android.os.Bundle
import asset.AssetItem
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import picker.PermissionOption
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.picker.ui.getStateController
import ixvelio.app.remove.screen.picker.ui.getViewModel
import ixvelio.app.remove.screen.picker.ui.handleAssetSelected
import ixvelio.app.remove.screen.picker.ui.navigator

class PickerCallback(private val activity: AssetPickerActivity, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val hasGranted = p1 as Boolean
                // The controller is hidden whether or not access was granted; only a grant reloads
                // the view model.
                activity.getStateController().hide()
                if (hasGranted) {
                    activity.getViewModel().reload()
                }
            }
            1 -> {
                val viewModel = activity.getViewModel()
                // The compare-and-set loop retries until canProceed holds true, which releases
                // LoadItemCoroutine waiting on it.
                while (true) {
                    val currentPermissionState = viewModel.canProceed.value
                    if (viewModel.canProceed.compareAndSet(currentPermissionState, true)) break
                }
            }
            2 -> {
                val featureId = activity.getViewModel().uiState.value.feature?.id
                if (featureId != null) {
                    val items = activity.getViewModel().selectedAssets.value
                    val uris = items.map { it.uri }

                    val homeNavigator = activity.navigator
                    // Only photo_collage leads anywhere; any other feature id leaves the selection
                    // in place.
                    if (featureId == "photo_collage") {
                        val context = homeNavigator.context
                        val intent = Intent(context, MineBexActivity::class.java)
                        intent.putParcelableArrayListExtra("uris", ArrayList(uris))
                        homeNavigator.launch(intent)
                    }
                }
            }
            3 -> {
                val action = p1 as PermissionOption
                when (action.ordinal) {
                    0 -> {
                        // The request uses a classId 4 callback, so its grant result hides the
                        // controller and reloads just as branch 0 does.
                        activity.getStateController().request(PickerCallback(activity, 4), false)
                    }
                    1 -> {
                        activity.getStateController().openSettings()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val hasGranted = p1 as Boolean
                activity.getStateController().hide()
                if (hasGranted) {
                    activity.getViewModel().reload()
                }
            }
            else -> {
                val asset = p1 as AssetItem
                activity.handleAssetSelected(asset)
                Firebase.analytics.logEvent("IMAGE_PICKER_GALLERY", Bundle())
            }
        }
    }
}
