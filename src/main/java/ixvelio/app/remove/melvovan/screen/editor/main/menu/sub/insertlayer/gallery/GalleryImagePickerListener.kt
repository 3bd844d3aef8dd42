package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.net.Uri

/**
 * What the image grid asks of its host: take a photo, or use the image picked.
 */
interface GalleryImagePickerListener {
    fun openCamera()

    fun onImageSelected(uri: Uri)
}
