package videoenhance

import android.net.Uri
import app.editor.ActionCallable
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import java.io.File

/** The video enhancer's actions, chosen by [kind]: 1 offers the downloaded enhanced video for saving. */
class Runnable2(
    val activity: VideoEnhancerActivity,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) {
            val path = activity.viewModel.taskState.value?.resultVideoPath ?: return
            ActionCallable(16, activity, Uri.fromFile(File(path))).invoke()
        }
    }

    /** Runs the action as a function (DispatchingAction kind 27). */
    fun invoke() = run()
}
