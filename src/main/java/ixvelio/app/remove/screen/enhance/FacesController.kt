/*
 * Builds the Epoxy list of choosable faces for the enhance screen. The list has an optional first
 * entry that shows the whole original image under IMAGE_ID, followed by one entry per face in
 * additionalFaces. Callers set originalImage, additionalFaces and selectedFaceId, then request a
 * build, and buildModels marks the entry whose id equals selectedFaceId. Clicks go to the
 * companion handlers, which change selectedFaceId, reset zoom and dispatch a selection event on
 * the activity behind listener, rebuild the models and log analytics. Face entries whose showLine
 * is false only flash the upgrade button.
 */
package ixvelio.app.remove.screen.enhance

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyController
import enhancement.AutomaticFaceSelectedEvent
import enhancement.FaceModel
import enhancement.FaceSelectedEvent
import enhancement.ModelClickListener
import facelist.AdditionalFaceEpoxyModel_
import facelist.AdditionalFaceHolder
import java.util.UUID
import ixvelio.app.remove.R
import viewtools.ViewUtils

class FacesController(
    private val context: Context
) : EpoxyController() {

    /**
     * When this is non-null, both click handlers cast it to EnhanceImageActivity, so any other
     * implementation fails at the cast.
     */
    var listener: ModelClickListener? = null

    var additionalFaces = listOf<FaceModel>()
    /**
     * When false, both handlers return without any effect, analytics included.
     */
    var selectable = true
    /**
     * Null means no entry is marked, which is the state clear() leaves. The default marks the
     * original-image entry.
     */
    var selectedFaceId: Int? = IMAGE_ID
    /**
     * This is only read as the "model" parameter of the face-click analytics event.
     */
    var selectedModel = 0

    var originalImage: String? = null
        set(value) {
            field = value
            // Every assignment, even of the same string, creates a new imageId. The image entry
            // then gets a new Epoxy id and is bound again instead of being diffed as unchanged.
            imageId = UUID.randomUUID().toString()
        }

    var imageId = UUID.randomUUID().toString()


    override fun buildModels() {
        // The image entry is built only when originalImage is non-null. It sets image and leaves
        // faceImage null, and face entries do the reverse.
        originalImage?.let { image ->
            AdditionalFaceEpoxyModel_()
                .id("AdditionalFaceEpoxyModel", imageId)
                .faceIndex(IMAGE_ID)
                .faceImage(null)
                .image(image)
                .title(context.getString(R.string._automatic))
                .isSelected(selectedFaceId?.let { IMAGE_ID == it } ?: false)
                .showLine(true)
                .listener { model, holder, view, position ->
                    handleImageClick(
                        this,
                        model,
                        holder,
                        view,
                        position
                    )
                }
                .addTo(this)
        }

        // The title number is the face id plus one, so the face with id 0 is labelled with 1.
        additionalFaces.forEach { faceModel ->
            AdditionalFaceEpoxyModel_()
                .id("AdditionalFaceEpoxyModel", faceModel.id.toString())
                .faceImage(faceModel.image)
                .faceIndex(faceModel.id)
                .image(null)
                .title(context.getString(R.string._face_no, faceModel.id + 1))
                .isSelected(selectedFaceId?.let { faceModel.id == it } ?: false)
                .showLine(faceModel.showLine)
                .listener { model, holder, view, position ->
                    handleFaceClick(
                        this,
                        model,
                        holder,
                        view,
                        position
                    )
                }
                .addTo(this)
        }
    }


    /**
     * originalImage is kept, so after a rebuild the image entry still shows, unmarked, while the
     * face entries are gone.
     */
    fun clear() {
        additionalFaces = listOf()
        selectedFaceId = null
        requestModelBuild()
    }

    companion object {
        // Face id used for the entry that shows the whole original image
        private const val IMAGE_ID = -1000

        private fun handleImageClick(
            controller: FacesController,
            model: AdditionalFaceEpoxyModel_,
            holder: AdditionalFaceHolder,
            view: View,
            position: Int
        ) {
            controller.apply {
                // Clicking the image entry while it is already selected does nothing and logs
                // nothing.
                if (selectedFaceId != IMAGE_ID && selectable) {
                    selectedFaceId = IMAGE_ID
                    listener?.let {
                        val activity = it as EnhanceImageActivity
                        activity.binding.imagePreview.setResetZoom(true)
                        activity.enhanceViewModel.dispatch(AutomaticFaceSelectedEvent)
                    }
                    requestModelBuild()

                    val eventBundle = Bundle()
                    Analytics.getInstance().tracker.logEvent(
                        "EDITOR_ENHANCE_CLICK_IMAGE",
                        eventBundle
                    )
                }
            }
        }

        private fun handleFaceClick(
            controller: FacesController,
            model: AdditionalFaceEpoxyModel_,
            holder: AdditionalFaceHolder,
            view: View,
            position: Int
        ) {
            controller.apply {
                if (!selectable) return

                // An entry whose showLine is false never changes the selection. It shows the
                // upgrade button, hides it again after 5000 ms, logs the click and returns.
                if (!model.showLine) {
                    listener?.let {
                        val activity = it as EnhanceImageActivity
                        activity.binding.upgradeButton.visibility = View.VISIBLE

                        ViewUtils.runDelayed(activity.binding.upgradeButton, 5000L) {
                            activity.binding.upgradeButton.visibility = View.GONE
                        }
                    }

                    val eventBundle = Bundle()
                    eventBundle.putAll(
                        bundleOf(
                            "face_id" to model.faceIndex,
                            "model" to selectedModel
                        )
                    )

                    Analytics.getInstance().tracker.logEvent(
                        "EDITOR_ENHANCE_CLICK_FACE",
                        eventBundle
                    )
                    return
                }

                // Clicking the face that is already selected is ignored.
                if (selectedFaceId != model.faceIndex) {
                    selectedFaceId = model.faceIndex
                    // The activity is told only when the clicked id is present in additionalFaces.
                    // The selection change, rebuild and log happen either way.
                    additionalFaces.find { it.id == model.faceIndex }?.let {
                        listener?.let { current ->
                            val activity = current as EnhanceImageActivity
                            activity.binding.imagePreview.setResetZoom(true)
                            activity.enhanceViewModel.dispatch(
                                FaceSelectedEvent(model.faceIndex)
                            )
                        }
                    }
                    requestModelBuild()


                    val eventBundle = Bundle()
                    eventBundle.putAll(
                        bundleOf(
                            "face_id" to model.faceIndex,
                            "model" to selectedModel
                        )
                    )

                    Analytics.getInstance().tracker.logEvent(
                        "EDITOR_ENHANCE_CLICK_FACE",
                        eventBundle
                    )
                }
            }
        }
    }
}
