package editor

import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import app.account.ImageUtils
import app.subscription.BaseActivity
import app.subscription.BaseToolViewModel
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
    /** The screens' view models come from the app's Koin graph, with the screen's saved state. */
    @OptIn(KoinInternalApi::class)
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                KoinViewModelFactory(modelClass.kotlin, getKoinScope()).create(modelClass, extras)
        }

    abstract fun getBottomBar(): EditorBottomBar

    /** The view model that holds the screen's entitlement and usage. */
    abstract fun getSubscriptionViewModel(): SubscriptionViewModel

    /** The screen's dialogs and error states come from its subscription view model. */
    override val viewModel: SubscriptionViewModel
        get() = getSubscriptionViewModel()

    /** The tool's own view model, for screens that have one. */
    open fun getToolViewModel(): BaseToolViewModel? = null

    open fun getPreviewView(): View? = null

    open fun getCompareView(): View? = null

    open fun saveImage() {
    }

    open fun onEditorReady() {
    }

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

    /** The bottom bar's close closes the screen; its save does what [save] does, while that is enabled. */
    fun joinBottomBar(save: View) = getBottomBar().setCallbacks(object : EditorBottomBar.Callbacks {
        override fun onBottomBarCancel() = closeEditor()

        override fun onBottomBarApply() {
            if (save.isEnabled) save.performClick()
        }
    })

    /** Reloads the screen's tool list; screens with a tool list override it. */
    open fun reloadTools() {
    }

    /** Applies the tool's pending changes; screens with a tool override it. */
    open fun applyChanges() {
    }
}
