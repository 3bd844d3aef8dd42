package app.ui

/** A dialog that a view model asks its screen to show. */
interface DialogEvent

/** What went wrong, by the error code of the backend. */
enum class ErrorKind { NETWORK, SERVER_OUTAGE, API }

/** The failure behind an error dialog. */
class ErrorCause(val throwable: Throwable? = null)

/** An error dialog of one kind, with an optional message. */
data class ErrorDialog(val kind: ErrorKind, val message: String?, val cause: ErrorCause?) : DialogEvent

class GeneralErrorDialog : DialogEvent

class NetworkErrorDialog : DialogEvent

class ServerOutageDialog : DialogEvent
