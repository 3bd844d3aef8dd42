package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.paging.PagingData

// Clears the picker by submitting empty paging data
private suspend fun GalleryFragment.loadImages() {
    // With no models, addModels shows only the empty placeholder.
    imagePickerController.submitData(PagingData.empty())
}
