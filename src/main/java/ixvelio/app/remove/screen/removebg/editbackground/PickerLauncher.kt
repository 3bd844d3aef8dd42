/*
 * Opens the asset picker for a single photo when the edit-background screen asks for an upload.
 * createIntent builds the intent from an AssetPickerConfig for this service, and the intent is
 * started through the fragment's pickerLauncher. Only after the launch is the upload click logged.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.asset.thumbnail.createIntent
import media.MediaKind
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType

class PickerLauncher(val fragment: EditBackgroundFragment) : EditBackgroundCallback {

    override fun openPhotoPicker() {
        val fragment = this.fragment
        // requireActivity throws if the fragment is detached, before anything is launched or
        // logged.
        val activity = fragment.requireActivity()
        val selectionType = SelectionType.Single
        val mediaKind = MediaKind.PHOTO
        val intent = createIntent(
            activity,
            AssetPickerConfig("remove_background", mediaKind, selectionType, true, true),
            null
        )
        fragment.pickerLauncher.launch(intent)
        val bundle = Bundle()
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle)
    }


}
