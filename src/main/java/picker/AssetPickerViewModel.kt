package picker

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.AppConfig
import app.account.BillingManager
import app.account.ImageUtils
import app.asset.thumbnail.AssetPickerUiState
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import asset.AssetItem
import asset.MediaKind
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the asset picker (extra "config"): the device's photos or videos, newest first,
 * the assets picked so far, and a picked image copied for the tool that takes it.
 */
class AssetPickerViewModel(
    val imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    savedState: SavedStateHandle,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    private val _uiState = MutableStateFlow(AssetPickerUiState(requireNotNull(savedState.get<AssetPickerConfig>("config"))))
    val uiState: StateFlow<AssetPickerUiState> = _uiState.asStateFlow()

    /** The device's assets of the config's kind. */
    val assets = MutableStateFlow<List<AssetItem>>(emptyList())

    val selectedAssets = MutableStateFlow<List<AssetItem>>(emptyList())

    /** False once a single pick is being processed. */
    val isSelecting = MutableStateFlow(true)

    /** The service and the copied image of the last processed pick. */
    val processedImage = MutableStateFlow<Pair<String, Uri>?>(null)

    fun currentConfig(): AssetPickerConfig = _uiState.value.config

    fun loadAssets() {
        viewModelScope.launch {
            val kind = currentConfig().selectionAssetType
            assets.value = withContext(Dispatchers.IO) { queryAssets(kind) }
        }
    }

    /** Copies the picked image into [file], its longest side capped, for the [service]'s screen. */
    fun processImage(service: String, uri: Uri, file: File) {
        viewModelScope.launch {
            val copied = withContext(Dispatchers.IO) { imageUtils.copyUriToFile(uri, AppConfig.maxImageSize(), file) }
            if (copied) {
                processedImage.value = service to Uri.fromFile(file)
            } else {
                isSelecting.update { true }
            }
        }
    }

    private fun queryAssets(kind: MediaKind): List<AssetItem> {
        val collection = if (kind == MediaKind.VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf("_id", "_display_name", "datetaken", "bucket_display_name")
        return context.contentResolver.query(collection, projection, null, null, "date_added DESC")?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    add(
                        AssetItem(
                            id, ContentUris.withAppendedId(collection, id), cursor.getString(1),
                            if (cursor.isNull(2)) null else cursor.getLong(2), cursor.getString(3), kind
                        )
                    )
                }
            }
        } ?: emptyList()
    }

    /** The file the camera writes a photo taken from the picker into, while the camera is open. */
    var cameraFile: File? = null

    /** False until the picker may go on to set up a deferred target's grid (PickerCallback kind 1 sets it). */
    val canProceed = MutableStateFlow(false)

    /** The device's media, watched for changes. */
    val assetSource = AssetSource(context)

    /** Loads the assets again, e.g. once media access is granted. */
    fun reload() = loadAssets()
}
