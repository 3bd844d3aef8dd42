package app.dispatch

import android.net.Uri
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.editor.customview.ServiceCallback
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/** Runs the app's services (tools) on an image. */
interface ServiceDispatcher {
    /** Runs [service] on the image at [uri] (or in [file]) and gives its result. */
    suspend fun processImage(service: String?, uri: Uri?, file: File?): CustomResult<RemovedImageData?>

    /** Starts [service] on the image at [uri] (or in [file]) without waiting for it. */
    fun submitRequest(service: String, uri: Uri, file: File?)

    /** The state of the running service. */
    fun getState(): StateFlow<*>

    /** Tells [callback] of the services run; null stops telling. */
    fun bindView(callback: ServiceCallback?)

    /** Stops what runs and lets go of the callback. */
    fun release()
}
