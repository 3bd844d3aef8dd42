/*
 * Routes a result returned to the asset picker activity, with classId telling which launch it
 * belongs to. With classId 0 it reads background-removed image data from the result and the
 * template from the picker's own launch intent, rebuilds the template's layers and opens the
 * editor. Any other classId treats the result as a camera capture and hands the captured file to
 * the picker as a new photo asset. Nothing happens if either extra is missing or the capture was
 * not confirmed.
 */
package app.asset.thumbnail

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import asset.AssetItem
import asset.AssetType
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import templates.buildLayers

class ActivityResultHandler(
    private val activity: AssetPickerActivity,
    private val classId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (classId) {
            0 -> {
                val removedImageData = result.data?.getParcelableExtra<RemovedImageData>("data")
                val template = activity.intent.getSerializableExtra("template") as Template?

                if (removedImageData != null && template != null) {
                    val updatedLayer = buildLayers(removedImageData, template)
                    // Only the concepts field is replaced by the built layers; copy keeps every
                    // other template field as it was.
                    val updatedTemplate = template.copy(concepts = updatedLayer)

                    MainEditorActivity.start(
                        activity,
                        removedImageData.originUri,
                        "templates",
                        activity.editorSource,
                        initialTemplate = updatedTemplate,
                        photoUris = listOf(removedImageData)
                    )
                }
            }
            else -> {
                // -1 is Activity.RESULT_OK, so a cancelled capture adds no asset and logs no
                // event.
                if (result.resultCode == -1) {
                    val uri = activity.viewModel.cameraFile?.let { Uri.fromFile(it) }
                    if (uri != null) {
                        // The current time in milliseconds fills the first AssetItem field, so two
                        // captures differ there unless they land in the same millisecond.
                        val cameraAsset = AssetItem(System.currentTimeMillis(), uri, null, null, null, AssetType.PHOTO)
                        activity.onAssetSelected(cameraAsset)
                        Firebase.analytics.logEvent("IMAGE_PICKER_CAMERA", Bundle())
                    }
                }
            }
        }
    }
}
