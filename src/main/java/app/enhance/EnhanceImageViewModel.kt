/*
 * Drives the enhance screen. enhance uploads an image, fills the face and placeholder state flows
 * from the repository results, and reports progress through the inherited process state.
 * setUiState and selectFace switch between the plain enhanced result and merged face variants.
 * facesChannel carries one-shot message resource ids from showError. buildResultUri reads the
 * state left by these calls: in standard mode it returns the placeholder file, and otherwise it
 * downloads each face's chosen variant and merges them into the original bitmap using resultMode.
 * Faces, originalPath and the placeholder stay empty until enhance succeeds.
 */
package app.enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseEditViewModel
import app.core.AppPreferences
import app.core.ConnectionError
import app.core.ProcessingError
import app.data.EditRepository
import app.data.ImageProcessor
import app.state.ProcessState
import app.core.AppContextProvider
import app.core.ServerError
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import enhancement.FaceModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import java.io.File
import java.util.LinkedHashMap
import ixvelio.app.remove.network.model.AdditionFaceResponse

/** ViewModel cho EnhanceImageActivity. */
class EnhanceImageViewModel(
    override val imageProcessor: ImageProcessor,
    override val repository: EditRepository,
    private val context: Context,
    private val preferences: AppPreferences,
    private val imageLoader: ImageLoader
) : BaseEditViewModel(imageProcessor, repository, context, preferences) {

    override fun getToolName(): String = "enhance_image"
    /**
     * Holds the faces from the last successful detection and is replaced as a whole on each
     * enhance call.
     */
    private var faces = emptyList<AdditionFaceResponse>()
    private val _facesState = MutableStateFlow<EnhanceFaceResponse?>(null)
    val facesFlow: StateFlow<EnhanceFaceResponse?> = _facesState.asStateFlow()

    private val _pathState = MutableStateFlow<String?>(null)
    val pathFlow: StateFlow<String?> = _pathState.asStateFlow()

    /**
     * Starts at three variants and no faces, so collectors first see an empty face list.
     */
    private val _additionalFacesState = MutableStateFlow(FaceListState(3, emptyList()))
    val additionalFacesFlow: StateFlow<FaceListState> = _additionalFacesState.asStateFlow()

    private val _placeholderState = MutableStateFlow<String?>(null)
    val placeholderFlow: StateFlow<String?> = _placeholderState.asStateFlow()

    private val _selectableState = MutableStateFlow(false)
    val selectableFlow: StateFlow<Boolean> = _selectableState.asStateFlow()

    /**
     * The buffer lets showError send without waiting for a collector, and receiveAsFlow hands each
     * value to a single collector.
     */
    private val facesChannel = Channel<Any>(Channel.BUFFERED)
    val facesEvents: Flow<Any> = facesChannel.receiveAsFlow()

    private var uiState: EnhanceMode = StandardMode
    /**
     * Stays empty until enhance sets it, so the detectFaces call made from init emits an empty
     * string.
     */
    private var originalPath: String? = ""
    private var placeholderPath = ""
    private var selectedFaceIndex = 0
    private var enhanceJob: Job? = null
    private var messageJob: Job? = null
    private var pendingRefresh = false

    /**
     * Read by buildResultUri when merging faces, and written asynchronously by runEnhance.
     */
    var resultMode: Int = 1
    /**
     * Keyed by face id and holding a variant index. Later puts for the same id overwrite earlier
     * ones.
     */
    private val faceMap = LinkedHashMap<Int, Int>()
    var scaleOptions: Map<Int, Int> = mapOf(2 to 2, 4 to 4)

    init {
        detectFaces()
    }

    fun detectFaces() {
        kotlin.jvm.internal.l_2.a0().w()
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow ignores a value equal to its current one, so repeating the call with an
            // unchanged path does not notify collectors again.
            _pathState.emit(originalPath)
        }
    }

    fun showError(error: ProcessingError) {
        // Chooses one of two message resource ids depending on whether the error is
        // ConnectionError.
        var messageRes = if (error == ConnectionError) 2132018334 else 2132018336
        // Cancels a previous message send that is still pending before a new one starts.
        messageJob?.cancel()
        messageJob = viewModelScope.launch(Dispatchers.IO) {
            facesChannel.send(messageRes)
        }
    }

    fun setUiState(state: EnhanceMode) {
        // Stops an enhance request already in flight so that it cannot apply after the mode
        // change.
        enhanceJob?.cancel()
        uiState = state
        when (state) {
            is StandardMode -> viewModelScope.launch {
                // Standard mode clears the face response, re-emits the original path and turns
                // selection off. This launch is not kept in enhanceJob, so later calls do not
                // cancel it.
                _facesState.emit(null)
                _pathState.emit(originalPath)
                _selectableState.emit(false)
            }
            is FaceModelMode -> enhanceJob = viewModelScope.launch {
                // Nothing is enhanced while no image path is known, for example before enhance has
                // run.
                if (_pathState.value.isNullOrEmpty()) return@launch
                runEnhance(1)
            }
            else -> {}
        }
    }

    fun selectFace(index: Int) {
        enhanceJob?.cancel()
        selectedFaceIndex = index
        when (uiState) {
            is StandardMode -> {
                // Maps every detected face to the same chosen index. For example, face ids 7 and 9
                // with index 2 give {7=2, 9=2}. A null faceId throws here.
                val map = faces.associate { it.faceId!! to index }
                enhanceJob = viewModelScope.launch(Dispatchers.IO) {
                    faceMap.putAll(map)
                }
            }
            is FaceModelMode -> enhanceJob = viewModelScope.launch {
                // Face-model mode applies the chosen index as the result mode, but only once a
                // path exists.
                if (_pathState.value.isNullOrEmpty()) return@launch
                runEnhance(selectedFaceIndex)
            }
            else -> {}
        }
    }

    fun runEnhance(mode: Int) {
        // The assignment runs on a new coroutine, so resultMode may still hold its old value right
        // after this returns.
        viewModelScope.launch(Dispatchers.IO) {
            resultMode = mode
        }
    }

    suspend fun buildResultUri(): Uri? {
        if (uiState != StandardMode) {
            // Ghép khuôn mặt đã chọn của từng mặt vào ảnh gốc
            val selection = faces.associate { it.faceId!! to selectedFaceIndex }
            val faceInfos = faces
                .filter { selection.containsKey(it.faceId) }
                .filter { !it.faces.isNullOrEmpty() }
                .map { face ->
                    val faceUrl = face.faces?.get(selection[face.faceId]!!) ?: ""
                    val box = face.box ?: emptyList()
                    box to loadBitmap(faceUrl)
                }
            // Decodes to a mutable ARGB_8888 copy so the merge can draw onto it.
            val original = imageProcessor.decodeBitmap(originalPath ?: "").copy(Bitmap.Config.ARGB_8888, true)
            val result = imageProcessor.mergeFaces(original, faceInfos, resultMode)
            return Uri.fromFile(File(result))
        }
        // With no placeholder, or an empty one, there is nothing to return and no count is
        // recorded.
        val path = _placeholderState.value?.takeIf { it.isNotEmpty() } ?: return null
        // Raises the stored count of saved enhanced images by one each time a standard result is
        // produced.
        IxveLioApplication.setGlobalInt(
            AppContextProvider.get(),
            "SAVED_ENHANCE_IMAGE_COUNT",
            IxveLioApplication.getGlobalInt(AppContextProvider.get(), "SAVED_ENHANCE_IMAGE_COUNT") + 1
        )
        delay(500)
        return Uri.fromFile(File(path))
    }

    suspend fun loadBitmap(url: String): Bitmap? {
        // Hardware bitmaps are disabled so the result is a software bitmap that can be read and
        // drawn onto a canvas.
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        builder.allowHardware(false)
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        val request = builder.build()
        val result = imageLoader.execute(request)
        // Returns null for a failed load or for any drawable that is not a BitmapDrawable.
        return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * Uploads the image at [path]: the faces the backend finds become the face rows (each
     * enhanced in three variants), and the whole image enhanced becomes the placeholder; the
     * process state goes from Loading to Loaded, or to Failed with the error shown through showError.
     */
    fun enhance(path: String) {
        originalPath = path
        // Publishes the new path straight away so the before image appears while the upload runs.
        detectFaces()
        viewModelScope.launch(Dispatchers.IO) {
            _processState.emit(ProcessState.Loading)
            // A detection error ends the coroutine through fail, so enhanceImage is never called
            // in that case.
            when (val detected = repository.detectFaces(path)) {
                is CustomResult.Success -> {
                    val response = detected.data as EnhanceFaceResponse
                    faces = response.faces.orEmpty()
                    _facesState.emit(response)
                    // Each row shows the first variant of its face, or null when the face has
                    // none.
                    _additionalFacesState.emit(
                        FaceListState(3, faces.map { FaceModel(it.faceId!!, it.faces?.firstOrNull(), true) })
                    )
                }
                is CustomResult.Error -> return@launch fail(detected)
            }
            when (val enhanced = repository.enhanceImage(path)) {
                is CustomResult.Success -> {
                    _placeholderState.emit(enhanced.data as String)
                    _processState.emit(ProcessState.Loaded)
                }
                is CustomResult.Error -> fail(enhanced)
            }
        }
    }

    private suspend fun fail(error: CustomResult.Error) {
        // Failed is emitted before the message. IOException counts as a connection error, and any
        // other exception is a server error carrying its code.
        _processState.emit(ProcessState.Failed)
        showError(if (error.exception is java.io.IOException) ConnectionError else ServerError(error.errorCode))
    }
}
