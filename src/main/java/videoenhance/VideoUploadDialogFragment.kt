/*
 * Shows a progress bar while it reads the task's video from its content URI and uploads it as a
 * multipart mp4 part, with the task's quality, through a retrying API call. It then posts one
 * fragment result and dismisses itself. The caller sets the task before showing the dialog. The
 * task is kept in the saved state so a recreated dialog can carry on.
 */
package videoenhance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.auth.IxveLioApi
import app.auth.RetryingApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EnhanceVideoResponse
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.get

/**
 * Uploads the [task]'s video for enhancing while showing progress, then closes with the result
 * "VideoEnhancerUploadDialogFragment": "task", the done task, or "error" and "code" of the failure.
 */
class VideoUploadDialogFragment : DialogFragment() {
    var task: EnhanceVideoTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A task the caller set wins over the saved one. A recreated dialog starts with a null
        // field, so it reads the saved copy.
        if (task == null) task = savedInstanceState?.get("task") as? EnhanceVideoTask
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(bundleOf("task" to task))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside taps do nothing while the upload runs.
        isCancelable = false
        val task = task ?: return dismiss()
        lifecycleScope.launch {
            val video = withContext(Dispatchers.IO) {
                // The whole video is read into memory; this is null when no stream opens.
                requireContext().contentResolver.openInputStream(task.inputUri)?.use { it.readBytes() }
            }
            val result = if (video == null) {
                null
            } else {
                val part = MultipartBody.Part.createFormData("video", "video.mp4", video.toRequestBody("video/mp4".toMediaType()))
                val api = get<IxveLioApi>()
                RetryingApiCall { api.enhanceVideo(part, task.quality) }.execute()
            }
            val answer = when (result) {
                is CustomResult.Success<*> -> bundleOf(
                    "task" to task.copy(isCompleted = true, resultVideoId = (result.data as EnhanceVideoResponse).videoId),
                )
                is CustomResult.Error -> bundleOf("error" to result.errorCode, "code" to (result.code ?: 0))
                // A video that can't be read reports error 0 with no code.
                null -> bundleOf("error" to 0)
            }
            // A listener for this key gets either a task or an error, never both.
            setFragmentResult("VideoEnhancerUploadDialogFragment", answer)
            dismiss()
        }
    }
}
