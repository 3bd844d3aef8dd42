package startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
import app.account.AppConfigProvider

/** Whether this build may run: loading, ready, out of date (a forced update), or locked. */
sealed interface LaunchState {
    data object Loading : LaunchState

    data object Ready : LaunchState

    data object OutOfDate : LaunchState

    data class Locked(val message: String?) : LaunchState
}

/**
 * Hands [onState] the launch state: loading, then, once started, out of date when the version
 * config forces an update, else ready.
 */
suspend fun Lifecycle.observeLaunchState(onState: (LaunchState) -> Unit) {
    onState(LaunchState.Loading)
    val forceUpdate = AppConfigProvider.getVersionConfig()?.isForceUpdate == true
    withStarted { onState(if (forceUpdate) LaunchState.OutOfDate else LaunchState.Ready) }
}
