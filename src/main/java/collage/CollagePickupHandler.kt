package collage

import android.content.Intent
import asset.MediaKind
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

/**
 * Opens the photo picker for a collage cell; the picked photo comes back to the first pick
 * launcher, which puts it in the selected cell.
 */
class CollagePickupHandler(private val activity: MineBexActivity) {

    fun handlePickupImageResult(item: CollageItem) {
        val config = AssetPickerConfig(
            service = "photo_collage",
            selectionAssetType = MediaKind.PHOTO,
            selectionType = SelectionType.Single,
            showCameraOption = true,
            returnResultAndFinish = true,
        )
        activity.firstPickLauncher.launch(Intent(activity, AssetPickerActivity::class.java).putExtra("config", config))
    }
}
