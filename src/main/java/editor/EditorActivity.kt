package editor

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.ImageUtils
import app.subscription.BaseActivity
import app.subscription.SubscriptionViewModel
import events.EditorEvent
import ixvelio.app.remove.customview.EditorBottomBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the photo editor screens: a preview, a compare view and a bottom bar, events from the
 * screen's parts, and the saved result.
 */
abstract class EditorActivity : BaseActivity() {
    abstract fun getBottomBar(): EditorBottomBar

    abstract fun getPreviewView(): View

    abstract fun getCompareView(): View

    abstract fun getEditorViewModel(): SubscriptionViewModel

    abstract fun saveImage()

    open fun onEvent(event: EditorEvent) {
    }

    open fun onBackPressedInternal() {
    }

    open fun onSelectionCleared() {
    }

    /** Names the screen's tool on its bottom bar. */
    fun applyBarStyle(bar: EditorBottomBar, titleRes: Int) {
        bar.setTitle(titleRes)
    }

    /** Saves the result of [service] at [uri] to the gallery and shows the saved-image dialog. */
    fun openResultScreen(uri: Uri, service: String) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                uri.path?.let { ImageUtils.saveToGallery(ImageUtils.decodeFile(it)) }
            }
            showSaveImageDialog(result, null)
        }
    }

    fun closeEditor() {
        finish()
    }
}
