/*
 * Handles one callback, chosen by mode. Mode 0 takes a Boolean and, when it is true, hides the
 * permission layout and asks the view model to select an image. Mode 1 takes an AlbumsState,
 * copies its albums and selection into the category controller, and restarts image collection for
 * the selected album. Any other mode opens the app's details page in system settings.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import albums.AlbumsState
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class GalleryCallbacks(private val mode: Int, private val fragment: GalleryFragment) :
    Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                val hasImage = state as Boolean
                if (hasImage) {
                    fragment.binding.layoutPermission.isVisible = false
                    fragment.viewModel.selectImage()
                }
            }
            1 -> {
                val state = state as AlbumsState
                fragment.categoryController.albums = state.allAlbums
                fragment.categoryController.selectedItem = state.selectedAlbum
                val selectedAlbum = state.selectedAlbum
                if (selectedAlbum != null) {
                    // The earlier job is cancelled first so that only one album's images flow into
                    // the picker. Otherwise a collector left running for a previous album could
                    // keep submitting its pages over the new one.
                    if (fragment.job?.isActive == true) {
                        fragment.job?.cancel()
                    }
                    fragment.job = fragment.lifecycleScope.launch {
                        fragment.collectWhenStarted(selectedAlbum)
                    }
                }
            }
            else -> {
                // Opens the app's details page in system settings
                fragment.startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireActivity().packageName, null)))
            }
        }
    }
}
