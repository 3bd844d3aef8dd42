/*
 * Passport maker home screen: it shows the Compose home scaffold, keeps an image uri that came
 * with the launching or a later intent, and runs the flow from template choice to background
 * removal to editor preview. Choosing a template stores it and, through the router's
 * dispatchAfterAd, either sends the pending uri to background removal or opens the asset picker,
 * whose picked image then goes to removal too. An OK removal result opens
 * PassportMakerEditorPreviewActivity with the cut-out uri and the stored template. The template
 * field is shared state: launchRemoveBackground launches nothing until applyTemplate has set it.
 */
package ixvelio.app.remove.passportmaker.screen.home

import ads.AdViewContainer
import ads.rememberAdViewContainer
import app.subscription.BaseActivity
import app.util.makeStatusBarTransparent
import app.util.setBooleanPref
import router.Router
import media.MediaKind
import resource.TextResource
import resource.extractImageUri
import viewmodel.EraseViewModel
import editor.EditorUiState
import scaffold.HomeScaffold
import app.core.AppContextProvider
import startup.LaunchState
import startup.observeLaunchState
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.passportmaker.data.PassportTemplate
import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.passportmaker.screen.removebg.PassportMakerRemoveBackgroundActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

class PassportMakerHomeComposeActivity : BaseActivity() {
    override val viewModel: EraseViewModel by viewModel()
    private val pendingActions = Router(this)
    /**
     * Uri from the last handled intent; applyTemplate uses it once and sets it back to null.
     */
    private var pendingUri: Uri? = null
    /**
     * Last chosen template, needed for the removal launch and passed on again to the preview.
     */
    private var template: PassportTemplate? = null
    private val removeBackgroundLauncher = registerForActivityResult(StartActivityForResult()) {
        // The cut-out goes on to the passport preview, with the chosen template.
        val removed = it.data?.getParcelableExtra<RemovedImageData>("data")
        // Both an OK result and a RemovedImageData under "data" are required; a cancelled removal
        // leaves the user on this screen.
        if (it.resultCode == Activity.RESULT_OK && removed != null) {
            startActivity(Intent(this, PassportMakerEditorPreviewActivity::class.java).setData(removed.resultUri).putExtra("template", template))
        }
    }

    /**
     * The picked image comes back as the result intent's data uri; a cancel or a missing uri does
     * nothing.
     */
    private val pickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { launchRemoveBackground(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HomeContent(rememberAdViewContainer())
        }
        makeStatusBarTransparent(this)

        viewModel.apply {
            setActiveFlag(false)
            refreshSubscription()
        }

        // Reads a uri from the launching intent; onNewIntent does the same for later intents.
        handleIncomingUri(intent)

        // Launch-state changes are collected in lifecycleScope, and only OutOfDate acts.
        lifecycleScope.launch {
            lifecycle.observeLaunchState { state ->
                when (state) {
                    LaunchState.Loading -> {
                        // Do nothing
                    }

                    // An out-of-date launch state hands off to the main home and closes this
                    // screen.
                    LaunchState.OutOfDate -> {
                        val intent = Intent(this@PassportMakerHomeComposeActivity, HomeComposeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    LaunchState.Ready -> {
                        // no-ops
                    }

                    is LaunchState.Locked -> {
                        // no-ops
                    }
                }
            }
        }
    }

    @Composable
    fun ScreenContent(
        adViewContainer: AdViewContainer,
    ) {
        TextResource.setStatusBarColor(this, 2131100585, true)
        EditorUiState(viewModel, adViewContainer, ::applyTemplate)
    }


    @Composable
    fun HomeContent(
        adViewContainer: AdViewContainer,
    ) {
        // Runs on every composition of HomeContent, in addition to the call in onCreate.
        makeStatusBarTransparent(this)
        HomeScaffold(
            viewModel = viewModel,
            onAd = {
                adViewContainer.showBannerAd()
            },
            onAction = ::applyTemplate,
            onPreviousClick = ::previousScreen,
            onPickImageClick = ::launchAssetPicker,
            onPickTestClick = ::pickTestAsset,
        )
    }

    private fun previousScreen() {

    }

    private fun pickTestAsset() {

    }

    // A shared image wins; otherwise the "uri" query parameter of the given intent is used
    private fun handleIncomingUri(intent: Intent?) {
        // A shared image in the intent takes priority and its stream extra is then removed, so a
        // later read of the same intent finds no shared image.
        val uri = intent?.extractImageUri()?.also {
            intent?.removeExtra(Intent.EXTRA_STREAM)
        } ?: intent?.data?.getQueryParameter("uri")?.let(Uri::parse)
        // Always overwrites, so an intent with neither source clears an earlier pending uri.
        pendingUri = uri
    }

    fun applyTemplate(value: PassportTemplate) {
        template = value
        val uri = pendingUri
        if (uri != null) {
            // Cleared before dispatch so the same image is not reused for the next template
            // choice.
            pendingUri = null
            pendingActions.dispatchAfterAd({ launchRemoveBackground(uri) }, false)
        } else {
            pendingActions.dispatchAfterAd({ launchAssetPicker() }, false)
        }
    }

    private fun launchAssetPicker() {
        val intent = Intent(this, AssetPickerActivity::class.java)
        intent.putExtra(
            "config",
            AssetPickerConfig(
                "passport_maker",
                MediaKind.PHOTO,
                SelectionType.Single,
                true,
                true,
            )
        )
        intent.putExtra("template", null as Parcelable?)
        pickerLauncher.launch(intent)
    }

    private fun launchRemoveBackground(uri: Uri) {
        // Without a chosen template nothing launches; openEditor or the picker can reach this
        // before applyTemplate.
        val template = template ?: return
        val intent = Intent(this, PassportMakerRemoveBackgroundActivity::class.java)
            .putExtra("template", template)
        // The image travels as the intent data, the template as an extra.
        intent.data = uri
        removeBackgroundLauncher.launch(intent)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleIncomingUri(newIntent)
    }

    override fun onDestroy() {
        // Each destroy of this screen writes first_launch as false through the app context.
        setBooleanPref(AppContextProvider.get(), "first_launch", false)
        super.onDestroy()
    }

    /** Opens the passport editor on [uri]: its background is removed first, for the chosen template. */
    fun openEditor(uri: Uri) {
        launchRemoveBackground(uri)
    }
}
