/*
 * On invoke, builds the object for its mode: 0 gives the image picker controller, 1 the album
 * controller, and any other mode an album store on the host activity.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import albums.ActivityGalleryStore

class GalleryInstanceFactory(private val mode: Int, private val fragment: GalleryFragment) :
    Function0<Any> {
    override fun invoke(): Any =
        when (mode) {
            0 -> GalleryImagePickerController(fragment)
            1 -> GalleryCategoryController(fragment)
            else -> ActivityGalleryStore(fragment.requireActivity())
        }
}
