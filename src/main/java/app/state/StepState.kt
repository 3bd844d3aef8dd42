package app.state

/** Where the current step of the remove-object tool stands. */
sealed interface StepState

/** Nothing under way. */
data object StepIdle : StepState

/** An erase finished and its result is in the history. */
data object StepDone : StepState

/** A step needed the network and none was available. */
data object StepNoNetwork : StepState

/** A step is loading (true) or stopped loading (false) with no result to show. */
data class LoadingState(val isLoading: Boolean) : StepState

/** A step finished with the file at [uri]. */
data class ResultState(val uri: android.net.Uri) : StepState
