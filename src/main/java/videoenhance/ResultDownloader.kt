package videoenhance

import app.account.Config
import app.account.downloadVideo
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

/**
 * Downloads the enhanced video of a done [task] and hands the task, now with its local copy, to
 * the screen, storing it; a failed download is a processing error. A task not yet done has nothing to fetch.
 */
class ResultDownloader(
    val task: EnhanceVideoTask,
    val activity: VideoEnhancerActivity,
    val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videoId = task.resultVideoId ?: return
        val path = try {
            activity.get<Config>().downloadVideo(videoId)
        } catch (e: Exception) {
            null
        }
        if (path == null) {
            activity.viewModel.emitEvent(ProcessingError())
            return
        }
        val done = task.copy(resultVideoPath = path, isResultVideoDownloaded = true)
        activity.get<IxveLioDatabase>().enhanceVideoTaskDao().insert(done)
        activity.viewModel.setTask(done)
    }
}
