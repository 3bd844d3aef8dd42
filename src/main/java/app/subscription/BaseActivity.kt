/*
 * Base class for the app's screens, managing their dialogs, error handling, update prompts and
 * save-image flow. The loading, network-error, alert and save-image dialogs go into dialogQueue,
 * so showing one of them first dismisses the others queued. Most show methods do nothing unless
 * the lifecycle is at least STARTED. Error states enter through handleErrorState and reach the
 * status or error dialogs, whose callbacks lead back to the overridable hooks
 * handleMessageErrorAction and handleMessageErrorSubAction. onCreate starts the screen's
 * state-observing coroutines and picks between a forced update prompt, an optional update prompt
 * or a config load, with subclass hooks called at fixed points.
 */
package app.subscription

import Yd.bAK.aDxeJzB
import actions.ResourceAction
import ads.AdsManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.account.AppConfigProvider
import app.dialog.ErrorDialogFragment
import app.remove.util.ErrorAction
import app.remove.util.MultiModeDispatcher
import app.editor.ViewStateCallback
import app.core.AppContextProvider
import handlers.DismissHandler
import imaging.UriBitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.MessageArg
import payload.TagPayload
import Xd.MessageDialogFragment
import Xd.PassportHostActivity
import Xd.PermissionDialogFragment
import Xd.PermissionType
import Xd.RateAppDialogFragment
import popup.SaveImageDialogFragment
import Xd.SettingsHostActivity
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.aiart.AiArtActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import state.ActionArg
import state.EditorEvent
import state.ErrorState
import state.FinishAction
import state.ImageSelectedState
import state.ImageUri
import state.NoError
import tracking.AnalyticsProvider
import app.util.getBooleanPref
import util.hideSomeGoogleFeatures
import app.util.vibrate
import app.ui.showNotifyDialog

abstract class BaseActivity : AppCompatActivity() {
    /**
     * The latest loading dialog. Each show replaces it, and dismissLoading closes only this one.
     */
    var loadingDialog: MessageDialogFragment? = null
    var saveImageDialog: SaveImageDialogFragment? = null
    /**
     * Shared by the API and internet variants; whichever was shown last is held here.
     */
    var networkErrorDialog: PermissionDialogFragment? = null
    var alertDialog: SettingsHostActivity? = null
    /**
     * Read from the launching intent in onCreate; false when the extra or the intent is missing.
     */
    var isSampleImage: Boolean = false

    /**
     * Dialogs that dismissAllDialogs will close. The error and status dialogs, the update prompts
     * and the rating dialog are never added, so they stay open through it.
     */
    val dialogQueue: ArrayList<DialogFragment?> =
        ArrayList<DialogFragment?>()

    /**
     * NONE skips synchronization, so this must only be read from one thread (the main thread, via
     * viewModel).
     */
    private val viewModelLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        VideoCommand(this, 1),
    )

    /**
     * SYNCHRONIZED makes the initializer run once even if getEditorState is called from several
     * threads.
     */
    val editorStateLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        VideoCommand(this, 0),
    )

    open fun onUiEvent(event: EditorEvent?) {
    }

    /**
     * handleErrorState passes this as the error dialog's main action. By default, only a
     * FinishAction closes the screen.
     */
    open fun handleMessageErrorAction(errorState: ErrorState) {
        if (errorState is FinishAction) {
            finish()
        }
    }

    /**
     * Passed as the error dialog's secondary action. It does nothing unless a subclass overrides
     * it.
     */
    open fun handleMessageErrorSubAction(errorState: ErrorState) {
    }

    /**
     * The dialog stays in dialogQueue, so a later dismissAllDialogs calls dismiss on it again.
     */
    open fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * Called from onCreate before onSetupViews. A launch on Dispatchers.Main is dispatched, not
     * run inline, so observeState starts after the current main-thread work.
     */
    open fun loadInitialData() {
        lifecycleScope.launch(Dispatchers.Main) {
            observeState(this@BaseActivity)
        }
    }

    open fun onLoadComplete() {
    }

    open fun onSetupViews() {
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state has
     * been saved. Clearing the queue stops the same dialogs from being dismissed again.
     */
    fun dismissAllDialogs() {
        dialogQueue.forEach {
            it?.dismissAllowingStateLoss()
        }
        dialogQueue.clear()
    }

    /**
     * Below STARTED, this returns without showing anything. An empty title means the dialog gets
     * no title at all.
     */
    fun showLoading(withTitle: String = "") {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showLoadingTitle(withTitle)
        }
    }

    /**
     * The tag is empty, so these dialogs cannot be looked up by tag later.
     */
    fun showApiErrorDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissAllDialogs()
            networkErrorDialog = PermissionDialogFragment().apply {
                permissionType = PermissionType.API
            }
            networkErrorDialog?.show(supportFragmentManager, "")
            dialogQueue.add(networkErrorDialog)
        }
    }

    /**
     * Open so subclasses can change it, and BaseFragment routes its loading requests here. Unlike
     * showLoadingTitles, this sets the title and dismissibility as properties, not as arguments.
     */
    open fun updateLoadingDialog(withTitle: String, canDismiss: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissAllDialogs()
            loadingDialog = MessageDialogFragment().apply {
                dialogTitle = withTitle
                this.canDismiss = canDismiss
            }
            loadingDialog?.show(supportFragmentManager, "LoadingDialogFragment")
            dialogQueue.add(loadingDialog)
        }
    }

    /**
     * For example, "" becomes an empty list and "Saving" becomes ["Saving"].
     */
    fun showLoadingTitle(withTitle: String) {
        showLoadingTitles(
            if (withTitle.isNotEmpty()) {
                listOf(withTitle)
            } else emptyList(),
        )
    }

    /**
     * Has no lifecycle check of its own, so direct callers must ensure the state can take a
     * fragment transaction. The titles go in the arguments under "dialog_title", which the
     * FragmentManager keeps across recreation.
     */
    fun showLoadingTitles(list: List<String>) {
        dismissAllDialogs()
        loadingDialog = MessageDialogFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("dialog_title", ArrayList(list))
            }
        }
        loadingDialog?.show(supportFragmentManager, aDxeJzB.VkXKGiJm)
        dialogQueue.add(loadingDialog)
    }

    fun showNetworkErrorDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissAllDialogs()
            networkErrorDialog = PermissionDialogFragment().apply {
                permissionType = PermissionType.INTERNET
            }
            networkErrorDialog?.show(supportFragmentManager, "")
            dialogQueue.add(networkErrorDialog)
        }
    }

    /**
     * Unlike the other queued dialogs, this one neither checks the lifecycle nor dismisses the
     * dialogs already open, so it can stack on top of them. The cancel text defaults to the string
     * resource and the OK text to "OK".
     */
    fun showAlertDialog(
        title: String = "",
        message: String?,
        cancelText: String = getString(
            R.string.cancel,
        ),
        okText: String = "OK",
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)? = null,
    ) {
        alertDialog = SettingsHostActivity().apply {
            this.title = title
            this.message = message
            this.cancelText = cancelText
            this.okText = okText
            this.onOk = onOk
            this.onCancel = onCancel
        }
        alertDialog?.show(supportFragmentManager, "")
        dialogQueue.add(alertDialog)
    }

    /**
     * A missing title or message resource gives an empty string. The dialog cannot be cancelled,
     * so the user must pick one of its actions.
     */
    fun showErrorDialog(
        errorState: ActionArg,
        onSubAction: ((ActionArg) -> Unit)?,
        onAction: ((ActionArg) -> Unit)?,
    ) {
        val title = errorState.getTitleRes()?.let { getString(it) } ?: ""
        val description = errorState.getMessageRes()?.let { getString(it) } ?: ""
        val tagPayload = TagPayload(errorState, this, onAction)
        val errorAction = ErrorAction(errorState, this, onSubAction)
        val iconRes = errorState.getIconRes()

        val dialog = ErrorDialogFragment()
        dialog.description = description
        dialog.title = title
        dialog.actionCallback = tagPayload
        dialog.dismissCallback = errorAction
        dialog.isCancelable = false
        dialog.iconRes = iconRes
        dialog.gravity = Gravity.CENTER
        dialog.show(supportFragmentManager, null)
    }

    /**
     * message replaces the default description when it is non-null. The primary button uses
     * buttonTextRes and the secondary uses textRes. For example, IMAGE_TOO_LARGE gives crop_image
     * and ok, while IMAGE_TOO_SMALL gives ok and re_select.
     */
    open fun showStatusDialog(errorType: ImageUri, message: String?, onAction: ((ImageUri) -> Unit)?) {
        val str = when (errorType) {
            ImageUri.IMAGE_TOO_LARGE -> R.string.image_is_too_large
            ImageUri.INVALID_IMAGE -> R.string.invalid_image
            ImageUri.IMAGE_TOO_SMALL -> R.string.image_is_too_small
        }
        val definedAction = message ?: getString(
            when (errorType) {
                ImageUri.IMAGE_TOO_LARGE -> R.string.image_is_too_large_desc
                ImageUri.INVALID_IMAGE -> R.string.invalid_image_desc
                ImageUri.IMAGE_TOO_SMALL -> R.string.image_is_too_small_desc
            },
        )
        val drawableRes: Int = when (errorType) {
            ImageUri.IMAGE_TOO_LARGE -> R.drawable.image_too_large
            ImageUri.INVALID_IMAGE -> R.drawable.invalid_image
            ImageUri.IMAGE_TOO_SMALL -> R.drawable.image_too_small
        }
        val buttonTextRes = if (errorType == ImageUri.IMAGE_TOO_LARGE ||
            errorType == ImageUri.INVALID_IMAGE
        ) {
            R.string.crop_image
        } else {
            R.string.ok
        }
        val textRes = if (errorType == ImageUri.IMAGE_TOO_LARGE || errorType == ImageUri.INVALID_IMAGE) {
            R.string.ok
        } else {
            R.string.re_select
        }
        val title = getString(str)
        val fwdPayload = MessageArg(this, buttonTextRes, errorType, onAction)
        val ltrParser = ResourceAction(this, textRes, 4)
        // Not queued in dialogCancelable is false, and there is no dismiss callback, so it closes
        // only through its two buttons.
        val adsManager = PassportHostActivity()
        adsManager.description = definedAction
        adsManager.title = title
        adsManager.primaryActionCallback = fwdPayload
        adsManager.subActionCallback = ltrParser
        adsManager.isCancelable = false
        adsManager.iconRes = drawableRes
        adsManager.gravity = Gravity.CENTER
        adsManager.dismissCallback = null
        adsManager.show(supportFragmentManager, null)
    }

    /**
     * By default, "add new" closes this screen, and "go home" always returns to the home screen.
     */
    fun showSaveImageDialog(
        result: SaveImageResult?,
        onSave: ((Any?, Any?) -> Unit)?,
        onAddNewAction: () -> Unit = ::onSaveActionAddNew,
    ) {
        val goHomeAction: () -> Unit = ::onSavedImagedGoHome
        // Below STARTED, nothing happens: no vibration, no analytics event and no dialog.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            vibrate(this)
            Bundle()
            Bundle().apply {
                putString("session_id", "")
                putString("image_id", "")
                // Logged with an empty session_id and image_id.
                AnalyticsProvider.get().logEvent("POPUP_SAVED_IMAGE_LAUNCH", this)
            }
            saveImageDialog = SaveImageDialogFragment().apply {
                imageUri = result?.uri
                // The bitmap is read from the result's uri on the calling thread, before the
                // dialog is shown.
                savedBitmap = UriBitmapUtils.getBitmapFromUri(AppContextProvider.getContext(), result?.uri)
                // The tags depend on the concrete subclass. RemoveObjectActivity gets two, and any
                // screen not listed gets "restyle".
                sourceTypes = when (this@BaseActivity) {
                    is RemoveObjectActivity -> listOf("remove_object", "one_touch")
                    is EnhanceImageActivity -> listOf("enhance_image")
                    is AiArtActivity -> listOf("anime")
                    is AiHairActivity -> listOf("hair_ai")
                    is RemoveBackgroundActivity -> listOf("remove_background")
                    is SkyWizardActivity -> listOf("sky_wizard")
                    is ProfilePhotoActivity -> listOf("passport_maker")
                    is MineBexActivity -> listOf("photo_collage")
                    else -> listOf("restyle")
                }
            }
            // show() only commits a transaction, so the callbacks set below are already in place
            // when the dialog is created.
            saveImageDialog?.show(supportFragmentManager, "")
            saveImageDialog?.onSaveAction = ViewStateCallback(12, onSave, result)
            saveImageDialog?.onAddNewAction = ActivityCallback(null, null, onAddNewAction, 0)
            saveImageDialog?.onSavedAction = ResultCallback(null, null, this, result, 0)
            saveImageDialog?.onGoHomeAction = ActivityCallback(null, null, goHomeAction, 1)
            saveImageDialog?.onDismissAction = DismissHandler(null, null, this, 2)
            dialogQueue.add(saveImageDialog)
        }
    }

    private fun onSaveActionAddNew() {
        finish()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing home instance and removes the screens above it.
     * This screen then finishes as well.
     */
    private fun onSavedImagedGoHome() {
        startActivity(
            Intent(this, HomeComposeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
        )
        finish()
    }

    /**
     * Skipped when the "submitted_rating" preference is true or when hideSomeGoogleFeatures()
     * returns true.
     */
    open fun showRatingDialogIfNeeded() {
        val isRated = getBooleanPref(AppContextProvider.getContext(), "submitted_rating", false)
        if (!isRated && !hideSomeGoogleFeatures()) {
            RateAppDialogFragment().show(supportFragmentManager, "RatingDialogFragment")
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
     */
    fun processImageUri(view: View?, uri: Uri) {
        lifecycleScope.launch {
            Engine(this@BaseActivity, uri, view).run()
        }
    }

    /**
     * The cast throws if the lazy value is not an AdsManager.
     */
    fun getEditorState(): AdsManager {
        return editorStateLazy.value as AdsManager
    }

    open val viewModel: SubscriptionViewModel
        get() = viewModelLazy.value as SubscriptionViewModel

    /**
     * Every branch first dismisses the queued dialogs. NoError does only that, which clears any
     * earlier prompt.
     */
    fun handleErrorState(errorState: ErrorState) {
        when (errorState) {
            is ImageSelectedState -> {
                dismissAllDialogs()
                showStatusDialog(
                    errorState.state,
                    errorState.message,
                    ViewStateCallback(11, this, errorState),
                )
            }

            is ActionArg -> {
                dismissAllDialogs()
                showErrorDialog(
                    errorState = errorState,
                    onSubAction = ::handleMessageErrorSubAction,
                    onAction = ::handleMessageErrorAction,
                )
            }

            NoError -> {
                dismissAllDialogs()
            }
        }
    }

    /**
     * The order of steps is: screen init, state observation, sample flag, update check,
     * onSetupViews, editor-state observation, onLoadComplete, view-state observation. Subclass
     * hooks therefore run after the update dialog has been decided.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch(Dispatchers.Main) {
            initializeScreen(this@BaseActivity)
        }
        loadInitialData()
        isSampleImage = intent?.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false) ?: false
        // There are three outcomes. A force update shows a non-cancellable prompt with only the
        // update action. A new update shows a cancellable prompt, but only on HomeComposeActivity.
        // Otherwise the remote config loads. With no config at all, the version config is fetched
        // instead.
        val versionConfig = AppConfigProvider.getVersionConfig()
        if (versionConfig != null) {
            val versionConfig1 = AppConfigProvider.getVersionConfig()
            if (versionConfig1?.isForceUpdate == true) {
                val title = versionConfig.title ?: getString(R.string.update_title)
                val message = versionConfig.message ?: getString(R.string.update_desc)
                val updateAction = MultiModeDispatcher(14, this, versionConfig.url)
                val dialog = PassportHostActivity()
                dialog.description = message
                dialog.title = title
                dialog.primaryActionCallback = updateAction
                dialog.subActionCallback = null
                dialog.isCancelable = false
                dialog.iconRes = null
                dialog.gravity = Gravity.START
                dialog.dismissCallback = null
                dialog.show(supportFragmentManager, null)
            } else {
                val versionConfig2 = AppConfigProvider.getVersionConfig()
                if (versionConfig2?.isNewUpdate == true && this is HomeComposeActivity) {
                    val title = versionConfig.title ?: getString(R.string.new_update_title)
                    // The config's message takes priority. Otherwise the HTML resource is filled
                    // with the latest version, or "" when that version is unknown.
                    val url: CharSequence = versionConfig.message ?: HtmlCompat.fromHtml(
                        getString(
                            R.string.new_update_desc,
                            AppConfigProvider.getConfig().latestAppVersion ?: "",
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    )
                    val uri = MultiModeDispatcher(14, this, versionConfig.url)
                    val laterAction = DismissAction(this, 1)
                    val adsManager = DismissAction(this, 0)
                    val dialog = PassportHostActivity()
                    dialog.description = url
                    dialog.title = title
                    dialog.primaryActionCallback = uri
                    dialog.subActionCallback = laterAction
                    dialog.isCancelable = true
                    dialog.iconRes = null
                    dialog.gravity = Gravity.START
                    dialog.dismissCallback = adsManager
                    dialog.show(supportFragmentManager, null)
                } else {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        loadRemoteConfig(this@BaseActivity)
                    }
                }
            }
        } else {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                fetchVersionConfig(this@BaseActivity)
            }
        }
        onSetupViews()
        lifecycleScope.launch {
            observeEditorState(this@BaseActivity)
        }
        onLoadComplete()
        lifecycleScope.launch {
            observeViewState(this@BaseActivity)
        }
    }

    /**
     * The watermark flag is refreshed only on layouts that have a watermarkContainer view.
     */
    override fun onResume() {
        super.onResume()
        if (findViewById<View?>(R.id.watermarkContainer) != null) {
            viewModel.updateWatermarkFlag()
        }
    }

    companion object {
        const val defaultFlags: Int = 0

        /**
         * showNotifyDialog as the tool screens' callbacks call it, with [mask] marking the
         * defaulted left button text.
         */
        @JvmStatic
        fun showDialog(
            activity: android.app.Activity,
            title: String,
            message: String,
            confirm: String,
            leftBtnListener: () -> Any?,
            rightBtnListener: () -> Any?,
            mask: Int,
        ): androidx.appcompat.app.AlertDialog =
            activity.showNotifyDialog(title, message, confirm, leftBtnListener, rightBtnListener)
    }

    /** The metadata of the asset picked last, kept while the pick is processed. */
    var assetMetadata: Map<String, Any?>? = null

    /** Set once a picked image has been handed on for processing; a picker screen closes on it. */
    val processingEvent = androidx.lifecycle.MutableLiveData<Unit>()

    /** Unlocks one use of a premium feature by a rewarded ad. */
    fun getUnlockManager(): ads.UnlockManager = ads.UnlockManager

    /** Opens a feature: the asset picker for its service, whose picked photo goes on to that service. */
    fun openFeature(feature: services.ServiceItem) {
        // Builds a single-selection photo picker keyed by the service's key.
        val config = ixvelio.app.remove.screen.picker.data.AssetPickerConfig(
            feature.key,
            asset.MediaKind.PHOTO,
            ixvelio.app.remove.screen.picker.data.SelectionType.Single,
            true,
            false,
        )
        // The config travels under the "config" extra, so its type must be one that
        // Intent.putExtra accepts.
        startActivity(
            Intent(this, ixvelio.app.remove.screen.picker.ui.AssetPickerActivity::class.java).putExtra("config", config)
        )
    }

    /** A screen's answer to an error event it has handled; by default nothing more. */
    open fun onErrorHandled(errorState: app.ui.UiState) {
    }

    /** A screen's answer once an error event is done with; by default the screen closes. */
    open fun handleErrorFinish(errorState: app.ui.UiState) {
        finish()
    }
}
