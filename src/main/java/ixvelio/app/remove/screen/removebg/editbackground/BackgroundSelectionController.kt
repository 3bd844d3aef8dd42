/*
 * Builds the strip of background choices for the selected group. A colour group gives a
 * colour-picker tile, then a spacer and a swatch for each colour. A photo group gives an optional
 * photo-picker tile, then a spacer and a thumbnail for each background. buildModels reads
 * backgroundType to choose the branch and selectedItemId to mark the chosen item. Each click goes
 * through callbacks, cast to PickerLauncher, to reach the fragment: swatch and thumbnail clicks
 * call its viewModel.selectBackground and log an analytics event, while the tiles open the colour
 * dialog or the photo picker.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.core.os.bundleOf
import colorpicker.ColorPickerDialog
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import result.FragmentResultAdapter

class BackgroundSelectionController : EpoxyController() {

    /**
     * Each of the three properties is delegated to ModelRebuildObserver with its own index; the
     * fragment sets all three.
     */
    var backgroundType: EditBackgroundArguments? by ModelRebuildObserver(this, 0)
    var selectedItemId: String? by ModelRebuildObserver(this, 1)
    var callbacks: EditBackgroundCallback? by ModelRebuildObserver(this, 2)

    override fun buildModels() {
        val backgroundType = backgroundType
        // A null or other argument type matches neither branch, so no models are built and the
        // strip is empty.
        if (backgroundType is ColorGroup) {
            buildColorModels(backgroundType)
        } else if (backgroundType is PhotoGroup) {
            buildPhotoModels(backgroundType)
        }
    }

    private fun buildColorModels(colorGroup: ColorGroup) {
        // With no colours, not even the picker tile is added.
        if (colorGroup.colors.isEmpty()) return
        AddColorItemViewModel()
            .id("color_picker_item")
            .clickListener { _ ->
                callbacks?.let {
                    // The cast throws ClassCastException if callbacks holds any
                    // EditBackgroundCallback other than a PickerLauncher; every click handler here
                    // relies on it.
                    val fragment = (it as PickerLauncher).fragment
                    val childFragmentManager = fragment.childFragmentManager
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // The listener is registered before the dialog is shown so the dialog's
                    // "color_picker" result reaches EditBackgroundCallback2. Registering again for
                    // the same key replaces the earlier listener, and tying it to the view
                    // lifecycle drops it when the view is destroyed.
                    childFragmentManager.setFragmentResultListener(
                        "color_picker",
                        viewLifecycleOwner,
                        FragmentResultAdapter(1, EditBackgroundCallback2(fragment, 1))
                    )
                    ColorPickerDialog().show(childFragmentManager, null)
                    Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", Bundle())
                }
            }
            .addTo(this)
        // Spacer and swatch ids both derive from colorId, so colours must be distinct to keep ids
        // unique within the list.
        colorGroup.colors.forEach { colorId ->
            Space8dpModel().id("space_$colorId").addTo(this)
            ColorItemModel()
                .id(colorId)
                .colorType(colorGroup)
                .itemSelected(colorId == selectedItemId)
                .color(colorId)
                .clickListener { model, _, _, _ ->
                    callbacks?.let {
                        // The group is read back from the clicked model rather than captured, so
                        // the click uses the group the model was bound with.
                        val colorType = model.colorType()
                        (it as PickerLauncher).fragment.viewModel.selectBackground(colorType, colorId)
                        Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_SELECT", bundleOf(Pair("color_id", colorId)))
                    }
                }
                .addTo(this)
        }
    }

    private fun buildPhotoModels(photoGroup: PhotoGroup) {
        // Only local-photo groups get a picker tile: the large one when the group has no
        // backgrounds yet, the small one ahead of existing thumbnails. A non-local group with no
        // backgrounds builds nothing.
        if (photoGroup.isLocalPhoto) {
            if (photoGroup.backgrounds.isEmpty()) {
                AddPhotoItemViewLargeModel()
                    .id("photo_picker_item_large")
                    .clickListener { _ ->
                        callbacks?.let {
                            (it as PickerLauncher).openPhotoPicker()
                        }
                    }
                    .addTo(this)
            } else {
                AddPhotoItemViewModel()
                    .id("photo_picker_item")
                    .clickListener { _ ->
                        callbacks?.let {
                            (it as PickerLauncher).openPhotoPicker()
                        }
                    }
                    .addTo(this)
            }
        }
        // A background is marked selected when its raw url equals selectedItemId.
        photoGroup.backgrounds.forEach { photoInfo ->
            Space8dpModel().id("space_${photoInfo.url}").addTo(this)
            PhotoItemViewModel()
                .id(photoInfo.url)
                .itemSelected(selectedItemId == photoInfo.url)
                .photoUrl(photoInfo.url.orEmpty())
                .thumbnailUrl(photoInfo.thumbnailUrl.orEmpty())
                .photoType(photoGroup)
                .clickListener { model, _, _, _ ->
                    callbacks?.let {
                        val photoType = model.photoType()
                        // The url comes from the model, where a null url was already turned into
                        // an empty string by orEmpty.
                        val photoUrl = model.photoUrl()
                        (it as PickerLauncher).fragment.viewModel.selectBackground(photoType, photoUrl)
                        Firebase.analytics.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE", bundleOf(Pair("image_link", photoUrl)))
                    }
                }
                .addTo(this)
        }
    }

    // Each item is preceded by a spacer model, so the adapter position is (index + 1) * 2.
    private fun getSelectedPosition(backgroundType: EditBackgroundArguments, selectedItemId: String): Int? {
        val selectIndex = when (backgroundType) {
            is ColorGroup -> {
                backgroundType.colors.indexOf(selectedItemId)
            }
            is PhotoGroup -> {
                backgroundType.backgrounds.indexOfFirst { it.url == selectedItemId }
            }
            else -> -1
        }
        return if (selectIndex == -1) null else (selectIndex + 1) * 2
    }

    companion object {
        /** A colour swatch's click (EpoxyClickDispatcher kind 0): [colorId] becomes the background. */
        @JvmStatic
        fun onColorItemClick(
            controller: BackgroundSelectionController,
            colorId: String,
            model: ColorItemModel,
            view: ColorItemView,
            itemView: android.view.View,
            position: Int,
        ) {
            // Does nothing when no callbacks are set; otherwise it selects the swatch and logs the
            // same event as the swatch click listener in buildColorModels.
            controller.callbacks?.let {
                (it as PickerLauncher).fragment.viewModel.selectBackground(model.colorType(), colorId)
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_SELECT", bundleOf(Pair("color_id", colorId)))
            }
        }
    }
}
