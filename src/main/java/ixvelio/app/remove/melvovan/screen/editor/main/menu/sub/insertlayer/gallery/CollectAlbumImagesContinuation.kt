package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import media.SnapAlbum

suspend fun GalleryFragment.collectAlbumImages(album: SnapAlbum) {
    // Loaded pages stay cached in viewModelScope after this collector is cancelled.
    viewModel.imagesFor(album.id)
        .cachedIn(viewModel.viewModelScope)
        .collect { imagePickerController.submitData(it) }
}
