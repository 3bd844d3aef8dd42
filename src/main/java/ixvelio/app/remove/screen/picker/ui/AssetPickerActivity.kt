/*
 * Hosts the gallery picker: it renders the Compose RootScreen, loads assets once media access is
 * Granted or LimitedAccess, and routes each pick according to the view model's config. A pick
 * either returns its uri to the caller and finishes, starts image processing for a single
 * selection, or is appended to the view model's selected list for a multiple selection. Several
 * activity-result launchers come back to this screen, and the untyped ones pass RESULT_OK on to
 * this activity's caller before finishing. The activity also finishes whenever the ui state
 * reports a completed selection. Extension members at the end expose the view model, permission
 * handler, selection entry point and navigator to outside callbacks.
 */
package ixvelio.app.remove.screen.picker.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import asset.AssetItem
import app.subscription.BaseActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHandler
import picker.AssetPickerViewModel
import picker.Granted
import picker.LimitedAccess
import picker.RootScreen
import ixvelio.app.remove.screen.picker.data.SelectionType
import utils.isAdInterstitialDisabled
import app.util.launchInLifecycle
import app.util.getFileUri

class AssetPickerActivity : BaseActivity() {

    override val viewModel: AssetPickerViewModel by viewModel()

    /**
     * On a successful result, this returns to the caller the same output uri this activity was
     * launched with, then finishes. Any other result code leaves the picker open.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, displayUri))
            this.finish()
        }
    }

    /**
     * Read lazily from the launching intent's EXTRA_OUTPUT, so it is null when the caller passed
     * none.
     */
    private val displayUri by lazy {
        intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
    }

    /** A template's photo comes back cut out, and the editor opens on the template (ActivityResultHandler kind 0). */
    internal val removalLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.asset.thumbnail.ActivityResultHandler(this, 0))

    /** The camera, opened by the grid's camera cell; its photo is picked (ActivityResultHandler kind 1). */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.asset.thumbnail.ActivityResultHandler(this, 1))

    /** Opens the camera on a new file, the view model's cameraFile, shared through the app's file provider. */
    fun takePhoto() {
        val file = viewModel.imageUtils.newTempFile()
        // This is set before the camera is launched because the camera's result arrives
        // asynchronously, after this method has returned.
        viewModel.cameraFile = file
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(this, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    /**
     * Created lazily on first use because it needs the activity itself. onStart refreshes it each
     * time the screen becomes visible.
     */
    internal val permissionHandler by lazy {
        PermissionHandler(this)
    }

    /**
     * Unlike launcher, this passes the returned intent through unchanged as this activity's
     * result.
     */
    private val guidelineLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, result.data)
                this.finish()
            }
        }

    /**
     * returnResultAndFinish takes priority over the selection type. For Single, the pick starts
     * processing and the picker finishes when processingEvent fires. For Multiple, the pick is
     * appended unless the list already holds maxCount items.
     */
    fun onAssetSelected(asset: AssetItem) {
        val config = viewModel.uiState.value.config
        if (config.returnResultAndFinish) {
            val uri = asset.uri
            val resultIntent = Intent()
            resultIntent.data = uri
            setResult(RESULT_OK, resultIntent)
            this.finish()
        } else {
            val selectionType = config.selectionType
            if (selectionType == SelectionType.Single) {
                assetMetadata = asset.metadata
                viewModel.isSelecting.update { false }
                // The observer is registered before processImage is called, so the processing
                // event finishes the picker. It is tied to this activity's lifecycle.
                processingEvent.observe(this) { this.finish() }
                viewModel.processImage(config.service, asset.uri, viewModel.imageUtils.newTempFile())
            } else if (selectionType is SelectionType.Multiple) {
                // The limit is read from viewModel.currentConfig() rather than from config above,
                // and nothing is added unless that config is also Multiple.
                val currentSelectionType = viewModel.currentConfig().selectionType
                if (currentSelectionType is SelectionType.Multiple) {
                    val selectedAssets = viewModel.selectedAssets
                    // Adds the asset unless the selection limit has been reached
                    if (selectedAssets.value.size != currentSelectionType.maxCount) {
                        // A copy is extended and published through update, leaving the previous
                        // list value untouched. For example, with maxCount 3 and two items the
                        // third pick is added, and a fourth pick is ignored.
                        val list = selectedAssets.value.toMutableList()
                        list.add(asset)
                        selectedAssets.update { list }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val params = Bundle()
        // The back press is logged before the default back handling runs.
        Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", params)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            RootScreen(this@AssetPickerActivity)
        }

        // The picker finishes as soon as any emitted ui state reports the selection completed.
        this.launchInLifecycle {
            viewModel.uiState.collect { uiState ->
                if (uiState.isSelectionCompleted) {
                    this@AssetPickerActivity.finish()
                }
            }
        }

        // Assets load on every Granted or LimitedAccess emission, so they can load again alongside
        // the loading in onStart.
        lifecycleScope.launch {
            permissionHandler.status.collect { status ->
                if (status == Granted || status == LimitedAccess) {
                    viewModel.loadAssets()
                }
            }
        }

        // The photo guide of the tool the picker is opened for.
        lifecycleScope.launch(block = app.asset.thumbnail.PhotoGuideCoroutine(this))

        val params = Bundle()
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", params)
    }

    override fun onStart() {
        super.onStart()
        isAdInterstitialDisabled = false
        // The status is refreshed first so the check below reads the current permission rather
        // than an earlier value.
        permissionHandler.refresh()
        if (permissionHandler.status.value != Granted && permissionHandler.status.value != LimitedAccess) {
            // Without access, this requests it and loads assets only when the callback reports it
            // granted. With Granted or LimitedAccess, assets load at once.
            permissionHandler.request({ granted ->
                if (granted) {
                    viewModel.loadAssets()
                }
            }, true)
        } else {
            viewModel.loadAssets()
        }
    }

    /** The service the picker was opened for, which the editor opened from it is told. */
    val editorSource: String
        get() = viewModel.uiState.value.config.service
}

/** The picker's view model, as its callbacks (app/asset/thumbnail) read it. */
fun AssetPickerActivity.getViewModel(): AssetPickerViewModel = viewModel

/** The media permission handler, as the picker's callbacks drive it. */
fun AssetPickerActivity.getStateController(): PermissionHandler = permissionHandler

/** A pick from the gallery grid. */
fun AssetPickerActivity.handleAssetSelected(asset: AssetItem) = onAssetSelected(asset)

/** Opens the screens the picker hands its picks on to. */
val AssetPickerActivity.navigator: app.asset.thumbnail.PickerNavigator
    get() = app.asset.thumbnail.PickerNavigator(this)
