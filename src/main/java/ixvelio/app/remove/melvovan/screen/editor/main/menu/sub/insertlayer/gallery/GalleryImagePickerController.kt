/*
 * Feeds paged gallery images into an Epoxy grid. buildItemModel turns each loaded item into an
 * image model and each unloaded slot into a loading placeholder, and addModels puts one extra tile
 * in front of them. Tapping an image hands its uri to the fragment and logs an analytics event,
 * while tapping the front tile opens the camera.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.os.Bundle
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import imagepicker.CameraEpoxyModel
import imagepicker.EmptyImageEpoxyModel
import imagepicker.ImageEpoxyModel
import imagepicker.LoadingEpoxyModel
import media.GalleryImageItem

class GalleryImagePickerController(
    private val listener: GalleryImagePickerListener
) : PagingDataEpoxyController<GalleryImageItem>() {

    companion object {
        private const val FULL_ROW_SPAN_COUNT = 3
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        val newModels = mutableListOf<EpoxyModel<*>>()
        // With no models, the front tile is the empty-state model, which spans all
        // FULL_ROW_SPAN_COUNT columns. Otherwise a camera tile comes first, so a non-empty gallery
        // always shows one camera tile ahead of its images.
        if (models.isEmpty()) {
            newModels.add(EmptyImageEpoxyModel().apply {
                id("EmptyImageEpoxyModel")
                spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
                onClick { _, _, _, _ -> (listener as GalleryFragment).openCamera() }
            })
        } else {
            newModels.add(CameraEpoxyModel().apply {
                id("CameraModelView")
                onClick { _, _, _, _ -> (listener as GalleryFragment).openCamera() }
            })
        }
        newModels.addAll(models)
        super.addModels(newModels.toList())
    }

    override fun buildItemModel(
        currentPosition: Int,
        item: GalleryImageItem?
    ): EpoxyModel<*> {
        // A null item is a page that has not loaded yet. Each such placeholder is identified by
        // "LoadingEpoxyModel" together with its position.
        return if (item != null) {
            ImageEpoxyModel().apply {
                imageUri(item.uri)
                id(item.id)
                // The uri is read from the clicked model, so the fragment receives the image that
                // this tile shows.
                onClick { model, _, _, _ ->
                    (listener as GalleryFragment).onImageSelected(model.imageUri())
                    Firebase.analytics.logEvent("IMAGE_PICKER_GALLERY", Bundle())
                }
            }
        } else {
            LoadingEpoxyModel().apply {
                id("LoadingEpoxyModel", currentPosition.toLong())
            }
        }
    }

    override suspend fun submitData(pagingData: PagingData<GalleryImageItem>) {
        super.submitData(pagingData)
    }
}
