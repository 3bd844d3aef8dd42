/*
 * Takes a photo as a uri or a file, copies it into the cache when only a uri is given, and sends
 * it to the backend service chosen by key. The saved PNG is wrapped as RemovedImageData.
 * processImage can be awaited directly. submitRequest runs it in this class's main-thread scope,
 * publishes the result to the flow from getState, and notifies the bound callback on success.
 * bindView must come before submitRequest for the callback to fire, and release ends both.
 */
package app.dispatch

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import app.account.AppConfigProvider
import app.data.EditRepository
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.editor.customview.ServiceCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Runs the backend services that work on a whole photo in the editor: enhance_image, restoration
 * and restyle. Their result comes back as a new image; any other service gives an error.
 */
class EditorServiceDispatcher(
    private val context: Context,
    private val repository: EditRepository,
) : ServiceDispatcher {
    /**
     * SupervisorJob keeps one failed request from cancelling the others; release cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Null until the first submitted request finishes, then holds the latest result.
     */
    private val state = MutableStateFlow<CustomResult<RemovedImageData?>?>(null)
    private var callback: ServiceCallback? = null

    override suspend fun processImage(service: String?, uri: Uri?, file: File?): CustomResult<RemovedImageData?> {
        // A uri takes precedence over a file; with neither, an Error with code 0 is returned.
        val source = uri ?: file?.let { Uri.fromFile(it) }
            ?: return CustomResult.Error(0, IllegalArgumentException("No image"))
        // A given file is uploaded as is; otherwise the uri's content is copied on IO into a
        // timestamped cache file, and nothing is written if the resolver opens no stream.
        val input = file ?: withContext(Dispatchers.IO) {
            File(context.cacheDir, "service_input_${System.currentTimeMillis()}").also { out ->
                context.contentResolver.openInputStream(source)?.use { stream -> out.outputStream().use { stream.copyTo(it) } }
            }
        }
        val result = when (service) {
            "enhance_image" -> repository.enhanceImage(input.path)
            "restoration" -> repository.restorePhoto(input.path)
            "restyle" -> repository.restylePhoto(input.path, null)
            else -> CustomResult.Error(0, UnsupportedOperationException("$service does not run in the editor"))
        }
        if (result !is CustomResult.Success) return result as CustomResult.Error
        val path = result.data as String
        // Decoding bounds only reads the PNG's size; on failure the sizes are -1, clamped to 0,
        // giving an empty box.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val box = Rect(0, 0, options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
        val output = Uri.fromFile(File(path))
        // The source uri is kept, and the saved PNG and the full-image box fill both of their
        // slots.
        return CustomResult.Success(RemovedImageData(source, Uri.EMPTY, output, output, Uri.EMPTY, box, box, service, null))
    }

    override fun submitRequest(service: String, uri: Uri, file: File?) {
        scope.launch {
            val result = processImage(service, uri, file)
            state.value = result
            // Only on success, and only when the key is in the services config, does the callback
            // get that service.
            val item = AppConfigProvider.getServices().firstOrNull { it.key == service }
            if (result is CustomResult.Success && item != null) callback?.onService(item)
        }
    }

    override fun getState(): StateFlow<*> = state

    override fun bindView(callback: ServiceCallback?) {
        this.callback = callback
    }

    override fun release() {
        callback = null
        scope.cancel()
    }
}
