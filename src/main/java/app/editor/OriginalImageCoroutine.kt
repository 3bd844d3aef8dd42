package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity
import kotlinx.coroutines.delay

// Shows the original image for two seconds, then hides it again
suspend fun runOriginalImageUpdate(activity: MainEditorActivity) {
        activity.binding.previewView.setOriginalImage(
            activity.viewModel.originalImage()
        )
        // delay is cancellable. If the coroutine is cancelled here, the hide never runs and the
        // original stays visible.
        delay(2000)
        activity.binding.previewView.setOriginalImageVisible(false)
    }
