/*
 * Applies values from the enhance view model's flows to the enhance screen. One instance is made
 * per flow, and index decides how value is read: 0 is a before-image path, 1 is a face list state,
 * 2 is an after-image path, 3 is a placeholder path, and any other index is a Boolean flag. Each
 * branch casts value to the type it expects, so pairing an index with the wrong flow fails with a
 * cast exception on the first emission.
 */
package app.enhance

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceFlowCollector(
    private val activity: EnhanceImageActivity,
    private val index: Int
) : FlowCollector<Any?> {

    private suspend fun showBeforeImage(path: String?) {
        // A null path changes nothing, so the slider keeps whatever before image it already shows.
        if (path == null) return
        activity.binding.imageSlider.setBeforeImage(path)
        // The slider gets the path first, then, after a short pause, loadImage is given the same
        // file as a Uri.
        delay(100)
        activity.loadImage(
            activity.binding.imageSlider,
            Uri.fromFile(File(path))
        )
    }

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                showBeforeImage(value as String?)
            }

            1 -> {
                val payload = value as FaceListState
                activity.faceController.additionalFaces = payload.faces
                activity.faceController.requestModelBuild()
                // Every option is reset to the normal text colour, which undoes the error colour
                // that FaceNotDetected applies.
                activity.faceOptionViews.forEach {
                    it.setTextColor(
                        ContextCompat.getColor(activity, R.color.text_xxs_bold)
                    )
                }
                // A variantCount of 0 leaves all option views as they are and attaches no click
                // listeners.
                if (payload.variantCount != 0) {
                    if (payload.variantCount < activity.faceOptionViews.size) {
                        // Options from variantCount onward are hidden and relabelled with their
                        // 1-based number. For example, variantCount 3 with five views hides views
                        // 3 and 4 and labels them 4 and 5.
                        for (i in payload.variantCount until activity.faceOptionViews.size) {
                            activity.faceOptionViews[i].visibility = View.GONE
                            activity.faceOptionViews[i].text = activity.getString(R.string.face_number, i + 1)
                        }
                    }
                    // Each option view, hidden ones included, selects the face variant at its own
                    // position when clicked.
                    activity.faceOptionViews.forEachIndexed { i, view ->
                        view.setOnClickListener {
                            activity.viewModel.selectFace(i)
                        }
                    }
                }
            }


            2 -> {
                val path = value as String?
                if (path != null) {
                    activity.binding.topBar.setButtonDoneEnabled(true)
                    activity.binding.imageSlider.setAfterImage(path, true)
                }
            }


            3 -> {
                val path = value as String?
                if (path != null) {
                    activity.binding.imageSlider.setPlaceholder(path)
                    activity.faceController.originalImage = path
                    activity.faceController.requestModelBuild()
                }
            }

            else -> {
                val isRandom = value as Boolean
                // True makes faces unselectable and disables the done button, and false enables
                // both.
                activity.faceController.selectable = !isRandom
                activity.binding.topBar.setButtonDoneEnabled(!isRandom)
            }
        }
    }

}
