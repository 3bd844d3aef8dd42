/*
 * Shows the albums as a list and marks selectedItem in it, rebuilding whenever either property is
 * assigned. Clicking an album, through the model's onClick or the static onAlbumClick, selects it
 * here and also stores it as selectedAlbum in the view model's albumsState.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import com.airbnb.epoxy.EpoxyController
import kotlinx.coroutines.flow.update
import media.SnapAlbum

class GalleryCategoryController(private var listener: GalleryCategoryListener) : EpoxyController() {

    /**
     * Every assignment requests a model build, even when the new value is equal to the old one, so
     * setting albums and then selectedItem asks for two builds.
     */
    var albums: List<SnapAlbum> by ObservableRebuildProperty(this, emptyList())

    var selectedItem: SnapAlbum? by ObservableRebuildProperty(this, null)

    override fun buildModels() {
        albums.forEach { gallery ->
            val epoxyModel = GalleryItemModel().apply {
                id(gallery.id)
                title(gallery.name)
                selected(selectedItem == gallery)

                onClick { _, _, _, _ ->
                    selectedItem = gallery
                    (listener as GalleryFragment).viewModel.albumsState.update {
                        it.copy(selectedAlbum = gallery)
                    }
                }
            }
            add(epoxyModel)
        }
    }

    companion object {
        /** An album's click (EpoxyClickDispatcher kind 6): it becomes the selected album. */
        @JvmStatic
        fun onAlbumClick(
            controller: GalleryCategoryController,
            album: SnapAlbum,
            model: GalleryItemModel,
            view: GalleryItemView,
            itemView: android.view.View,
            position: Int,
        ) {
            controller.selectedItem = album
            (controller.listener as GalleryFragment).viewModel.albumsState.update {
                it.copy(selectedAlbum = album)
            }
        }
    }
}
