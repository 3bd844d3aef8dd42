package app.core

/** Why a tool's backend call failed. */
sealed class ProcessingError

/** The backend could not be reached. */
object ConnectionError : ProcessingError()

/** The backend answered with an error status, or 0 for a failure other than the connection. */
data class ServerError(val code: Int) : ProcessingError()
