package editor

import timber.log.Timber
import ixvelio.app.remove.R
import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeErrorState() {
    // A newer error cancels any handleError still running for the previous one.
    mainViewModel.errorFlow.collectLatest { handleError(it) }
}

/** Ends the loading the failed work showed and tells the user it failed. */
suspend fun RemoveBackgroundMainEditorFragment.handleError(error: Throwable) {
    Timber.e(error)
    hideBlockView()
    Toast.makeText(requireContext(), R.string.remove_bg_failed, Toast.LENGTH_SHORT).show()
}
