/*
 * Runs a suspending Retrofit call, maps its outcome to CustomResult, and retries only on socket
 * timeouts. Thrown exceptions become Error codes by kind: unknown host and SSL give 1600, a
 * refused connection gives 1500, and any other exception gives 1400. handleResponse sorts the HTTP
 * outcomes.
 */
package app.auth

import retrofit2.Response
import ixvelio.app.remove.network.model.CustomResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import timber.log.Timber

class RetryingApiCall(
    private val block: suspend () -> Response<*>
) {
    // a timed-out call is retried once
    private val maxAttempts = 1

    suspend fun execute(): CustomResult<*> {
        // maxAttempts is 1, so 0..1 runs the block at most twice. A timeout on attempt 0 falls
        // through to another try, and a timeout on attempt 1 returns Error 1500.
        for (attempt in 0..maxAttempts) {
            try {
                return handleResponse(block())
            } catch (exc: UnknownHostException) {
                Timber.w(exc)
                return CustomResult.Error(1600, exc)
            } catch (exc: SSLException) {
                Timber.w(exc)
                return CustomResult.Error(1600, exc)
            } catch (exc: ConnectException) {
                Timber.w(exc)
                return CustomResult.Error(1500, exc)
            } catch (exc: SocketTimeoutException) {
                Timber.e(exc)
                if (attempt == maxAttempts) return CustomResult.Error(
                    1500,
                    exc
                )
            } catch (exc: Exception) {
                Timber.e(exc)
                return CustomResult.Error(1400, exc)
            }
        }
        Timber.e(Exception("Unable to execute api call"))
        return CustomResult.Error(0, Exception("Unable to execute api call"))
    }

    private fun handleResponse(result: Response<*>): CustomResult<*> {
        val response = result.raw()
        val message = response.message
        val errorBody = result.errorBody()
        // A successful status with a null body, such as a 204, is still reported as Error 1400. A
        // failed status keeps its HTTP code and a Retry-After header value, which toIntOrNull
        // turns into null when it is not an integer.
        return if (response.isSuccessful && result.body() != null) CustomResult.Success(result.body())
        else if (response.isSuccessful) {
            CustomResult.Error(
                1400,
                Exception(message),
                errorBody = errorBody?.string()
            )
        } else {
            CustomResult.Error(
                1400,
                Exception(message),
                code = response.code,
                retryAfter = response.headers["retry-after"]?.toIntOrNull(),
                errorBody = errorBody?.string()
            )
        }
    }
}
