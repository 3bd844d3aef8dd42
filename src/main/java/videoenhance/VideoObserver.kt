package videoenhance

import android.graphics.Bitmap
import android.net.Uri
import app.ui.UiState
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import java.io.File
import uistate.NoNetwork
import uistate.Timeout

/**
 * The video enhancer's answers, chosen by [kind]: 0 an error event (a dialog: OK finishes the
 * error, cancel ends the screen), 1 the task (plays the enhanced video when it shows and is
 * downloaded, else the original), 2 the thumbnail, 3 the video loaded, 4 back.
 */
class VideoObserver(
    val activity: VideoEnhancerActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val error = value as UiState
                val message = if (error is NoNetwork || error is Timeout) {
                    R.string.enhance_connection_error
                } else {
                    R.string.enhance_processing_error
                }
                activity.showAlertDialog(
                    message = activity.getString(message),
                    onOk = { activity.handleErrorFinish(error) },
                    onCancel = { activity.onErrorHandled(error) },
                )
            }
            1 -> {
                val task = value as EnhanceVideoTask? ?: return
                val result = task.resultVideoPath
                val showResult = activity.viewModel.showingResult.value && task.isResultVideoDownloaded && result != null
                activity.binding.videoPlayer.setVideoUri(if (showResult) Uri.fromFile(File(result!!)) else task.inputUri)
            }
            2 -> activity.binding.videoPlayer.setThumbnail(value as Bitmap)
            3 -> activity.dismissLoading()
            4 -> activity.onBackPressed()
        }
    }
}
