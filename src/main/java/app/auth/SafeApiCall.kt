/*
 * Runs a suspending Retrofit call once and wraps the outcome in CustomResult, with no retry. A
 * success with a body becomes Success, any other response becomes Error with its HTTP status code,
 * and a thrown exception becomes Error with code 0. safeApiCall casts the result to the call's
 * body type.
 */
package app.auth

import retrofit2.Response
import ixvelio.app.remove.network.model.CustomResult
import timber.log.Timber

class SafeApiCall(
    private val block: suspend () -> Response<*>
) {
    suspend fun execute(): CustomResult<*> {
        return try {
            val result = block()
            val response = result.raw()
            val message = response.message
            val errorBody = result.errorBody()
            return if (response.isSuccessful && result.body() != null)  CustomResult.Success(result.body())
            else CustomResult.Error(response.code, Exception(message), errorBody = errorBody?.string())
        } catch (e: Exception) {
            val log = Timber.Forest
            log.tag("LogService")
            log.d("end api call ${System.currentTimeMillis()}")
            log.e(e)
            CustomResult.Error(0, e)
        }
    }
}

/** [SafeApiCall] typed by the body of its call. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeApiCall(block: suspend () -> Response<T>): CustomResult<T> =
    SafeApiCall(block).execute() as CustomResult<T>
