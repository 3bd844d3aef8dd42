package ixvelio.app.remove.network.model

/**
 * The outcome of a backend call: the body, or an error code with its cause. Error codes are the
 * HTTP status, or 0 for a thrown failure, 1400 (api), 1500 (server or timeout), 1600 (network).
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(
        val errorCode: Int,
        val exception: Throwable,
        val code: Int? = null,
        val retryAfter: Int? = null,
        val errorBody: String? = null
    ) : CustomResult<Nothing>()
}
