package app.auth

import android.content.Context
import android.provider.Settings
import ixvelio.app.remove.network.model.TokenInfo
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Gets new backend tokens for TokenInterceptor and TokenAuthenticator: the access token for this
 * device, and the integrity access token for a Play Integrity token.
 */
class ImageCommand(val context: Context, val integrityApi: IntegrityApi) {

    /** Blocks the calling thread; null when the backend issues no token. */
    fun refreshToken(): TokenInfo? = try {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        integrityApi.refreshToken(deviceId.orEmpty()).execute().body()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun getCurrentTimeStamp(): Long? = System.currentTimeMillis()
}

/** Null when no integrity token can be had or the backend refuses it. */
suspend fun refreshIntegrityToken(command: ImageCommand): TokenInfo? = try {
    val integrityToken = IntegrityTokenFetcher(command.context).fetchIntegrityToken()
    command.integrityApi.exchangeIntegrityToken(integrityToken).body()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Timber.e(e)
    null
}
