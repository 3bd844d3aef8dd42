package app.subscription

import android.app.Dialog
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import dialog.DialogAction
import ixvelio.app.remove.data.SaveImageResult
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ads.AdsManager
import app.ui.DialogEvent
import app.ui.ErrorDialog
import app.ui.ErrorKind
import app.ui.GeneralErrorDialog
import app.ui.NetworkErrorDialog
import app.ui.ServerOutageDialog
import app.util.refreshConfig
import state.ImageSelectedState
import state.ImageUri

/** Runs a save dialog's action: kind 0 "add new", kind 1 "go home". */
class ActivityCallback(val first: Any?, val second: Any?, val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** Runs when a saved image was seen: the activity may ask for a rating. */
class ResultCallback(
    val first: Any?,
    val second: Any?,
    val activity: BaseActivity,
    val result: SaveImageResult?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.showRatingDialogIfNeeded()
    }
}

/** Closes a dialog. */
class DismissAction(val activity: BaseActivity, val kind: Int) : DialogAction {
    override fun onClick(dialog: Dialog) {
        dialog.dismiss()
    }
}

/** Resolves what the activity uses: kind 0 the ads manager, 1 the activity's view model. */
class VideoCommand(val activity: BaseActivity, val kind: Int) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> activity.getKoinScope().get<AdsManager>(AdsManager::class)
        else -> resolveViewModel(
            SubscriptionViewModel::class,
            activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        )
    }
}

/** Checks that a picked image can be read, then hands it on for processing. */
class Engine(val activity: BaseActivity, val uri: Uri, val view: View?) {
    fun run() {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            activity.handleErrorState(ImageSelectedState(ImageUri.INVALID_IMAGE))
        } else {
            activity.processingEvent.value = Unit
        }
    }
}

/** Shows the dialogs that the activity's view model asks for. */
suspend fun observeState(activity: BaseActivity) {
    activity.viewModel.dialog.collect { event ->
        when (event) {
            is NetworkErrorDialog -> activity.showNetworkErrorDialog()
            is GeneralErrorDialog, is ServerOutageDialog -> activity.showApiErrorDialog()
            is ErrorDialog ->
                if (event.kind == ErrorKind.NETWORK) activity.showNetworkErrorDialog() else activity.showApiErrorDialog()
        }
    }
}

/** Ties the billing connection and its purchase sync to the activity's lifecycle. */
fun initializeScreen(activity: BaseActivity) {
    activity.lifecycle.addObserver(activity.viewModel.getSubscriptionRepository())
}

/** Shows each error state that the activity's view model reports. */
suspend fun observeViewState(activity: BaseActivity) {
    activity.viewModel.sideEffect.collect { state ->
        activity.handleErrorState(state)
    }
}

/** Readies the ads manager for the activity. */
fun observeEditorState(activity: BaseActivity) {
    activity.getEditorState().initialize(activity)
}

/** Shows the dialog that a view model asks for, as [observeState] does for the activity's own. */
fun BaseActivity.showDialogEvent(event: DialogEvent) {
    when (event) {
        is NetworkErrorDialog -> showNetworkErrorDialog()
        is GeneralErrorDialog, is ServerOutageDialog -> showApiErrorDialog()
        is ErrorDialog -> if (event.kind == ErrorKind.NETWORK) showNetworkErrorDialog() else showApiErrorDialog()
    }
}

/** Fetches and activates the remote config for the activity's screen. */
suspend fun loadRemoteConfig(activity: BaseActivity) {
    refreshConfig()
}

/** Fetches the remote config when no version config is known yet. */
suspend fun fetchVersionConfig(activity: BaseActivity) {
    refreshConfig()
}
