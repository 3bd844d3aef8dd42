package app.account

import android.content.Context
import app.auth.IxveLioApi
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import platform.NetworkMonitor
import retrofit2.Response

/**
 * The backend calls of the remove-object, text and wire tools; the scans are its extensions.
 */
class EraseRepository(val context: Context, val api: IxveLioApi, val networkMonitor: NetworkMonitor) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> safeApiCall(block: suspend () -> Response<T>): CustomResult<T> =
        SafeApiCall(block).execute() as CustomResult<T>
}
