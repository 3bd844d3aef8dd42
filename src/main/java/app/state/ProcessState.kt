package app.state

/** Where a tool's backend processing stands, as its screen shows it. */
sealed class ProcessState {
    object Idle : ProcessState()
    object Started : ProcessState()
    object Loading : ProcessState()
    object Loaded : ProcessState()
    object Failed : ProcessState()
    object Cancelled : ProcessState()
    object FaceNotDetected : ProcessState()
    object Reload : ProcessState()
}
