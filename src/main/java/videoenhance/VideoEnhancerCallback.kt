package videoenhance

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import kotlinx.coroutines.launch
import uistate.NoNetwork
import uistate.Timeout

/**
 * The video enhancer's results, chosen by [kind]: 1 the upload dialog's (the done task, whose
 * video is then downloaded, or its error), 2 a screen it opened (done: the upload again).
 */
class VideoEnhancerCallback(
    val activity: VideoEnhancerActivity,
    val kind: Int,
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val task = result.getParcelable<EnhanceVideoTask>("task")
        if (task == null) {
            activity.viewModel.emitEvent(errorOf(result.getInt("error"), result.getInt("code")))
            return
        }
        activity.viewModel.setTask(task)
        activity.viewModel.showResult()
        activity.lifecycleScope.launch(block = ResultDownloader(task, activity, null))
    }

    override fun onActivityResult(result: ActivityResult) {
        if (kind == 2 && result.resultCode == Activity.RESULT_OK) activity.showUploadDialog()
    }

    /** The event for a failed upload: its CustomResult error code and, for an API error, the HTTP status. */
    private fun errorOf(error: Int, code: Int) = when {
        error == 1600 -> NoNetwork()
        error == 1500 -> Timeout()
        code == 413 -> UploadLimitError()
        else -> ProcessingError()
    }
}
