package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import androidx.paging.cachedIn
import media.SnapAlbum

suspend fun GalleryFragment.collectAlbumImages(album: SnapAlbum) {
    // Loaded pages stay cached only while this collector is active.
    coroutineScope {
        viewModel.imagesFor(album.id)
            .cachedIn(this)
            .collect { imagePickerController.submitData(it) }
    }
}
