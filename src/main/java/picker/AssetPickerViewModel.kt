package picker

import android.content.ContentUris
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.AppConfig
import app.account.BillingManager
import app.account.ImageUtils
import app.asset.thumbnail.AssetPickerUiState
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import asset.AssetAlbum
import asset.AssetItem
import asset.MediaKind
import ixvelio.app.remove.R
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
            allAssets = withContext(Dispatchers.IO) { queryAssets(kind) }
            // The albums are the assets' buckets, in the order of their newest asset.
            _uiState.update { state -> state.copy(albums = allAssets.mapNotNull { it.bucketName }.distinct().map { AssetAlbum(it, it) }) }
            showAlbum()
        }
    }

    /** All the device's assets of the config's kind; [assets] holds those of the chosen [album]. */
    private var allAssets = emptyList<AssetItem>()

    /** The album the grid shows; null for all. */
    var album: AssetAlbum? = null
        private set

    /** Shows the assets of [album] in the grid; the album shown already, tapped again, shows all. */
    fun selectAlbum(album: AssetAlbum) {
        this.album = album.takeIf { it != this.album }
        showAlbum()
    }

    private fun showAlbum() {
        val shown = album
        assets.value = if (shown == null) allAssets else allAssets.filter { it.bucketName == shown.bucketId }
    }

    /**
     * Copies the picked image into [file], its longest side capped, for the [service]'s screen. A
     * picked video goes on as it is, and a file without a video track is refused with a message.
     */
    fun processImage(service: String, uri: Uri, file: File) {
        viewModelScope.launch {
            if (currentConfig().selectionAssetType == MediaKind.VIDEO) {
                if (withContext(Dispatchers.IO) { hasVideoTrack(uri) }) {
                    processedImage.value = service to uri
                } else {
                    isSelecting.update { true }
                    Toast.makeText(context, R.string.picker_not_a_video, Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val copied = withContext(Dispatchers.IO) { imageUtils.copyUriToFile(uri, AppConfig.maxImageSize(), file) }
            if (copied) {
                processedImage.value = service to Uri.fromFile(file)
            } else {
                isSelecting.update { true }
            }
        }
    }

    private fun hasVideoTrack(uri: Uri): Boolean {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(context, uri, null)
            (0 until extractor.trackCount).any { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME).orEmpty().startsWith("video/") }
        } catch (e: Exception) {
            false
        } finally {
            extractor.release()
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
