package videoenhance

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.account.BillingManager
import app.account.Config
import app.auth.IxveLioApi
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import kotlin.coroutines.Continuation

/** Builds the editor's lazily made parts, chosen by [kind]: 0 the video repository, 1 the view model. */
class EditorViewModelInitializer(
    val activity: VideoEnhancerEditorActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.get<Config>()
        1 -> ViewModelProvider(activity, viewModelFactory {
            initializer {
                VideoEditorViewModel(activity.get<BillingManager>(), activity.applicationContext, activity.get<IxveLioApi>())
            }
        })[VideoEditorViewModel::class.java]
        else -> throw IllegalStateException("Unknown part $kind")
    }
}

/** Shows the video at [uri] in the trimmer. */
class LoadVideoAction(
    private val activity: VideoEnhancerEditorActivity,
    private val uri: Uri,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.videoUri.value = uri
        activity.binding.videoTrimmer.setVideoUri(uri)
    }
}

/** Saves the trimmed part of the video and opens the enhancer on it. */
class SaveVideoAction(
    private val activity: VideoEnhancerEditorActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = activity.viewModel.videoUri.value ?: return
        val trimmer = activity.binding.videoTrimmer
        trimmer.pause()
        val trimmed = activity.viewModel.trimVideo(uri, trimmer.trimStartMs, trimmer.trimEndMs) ?: return
        activity.viewModel.setSaving(true)
        activity.secondResultLauncher.launch(
            Intent(activity, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", EnhanceVideoTask(trimmed, "FHD"))
        )
    }
}

/** The editor's buttons, by [kind]: 0 back, 1 save. */
class ClickAction(private val activity: VideoEnhancerEditorActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.launchSaveJob()
        }
    }
}

/**
 * The results of the screens the editor opens, by [kind]: 0 one that may change premium (the
 * longest video is read again), 1 the enhancer (done: the editor closes too).
 */
class EditorResultCallback(private val activity: VideoEnhancerEditorActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> activity.updateMaxDuration()
            else -> if (result.resultCode == Activity.RESULT_OK) activity.finish()
        }
    }
}
