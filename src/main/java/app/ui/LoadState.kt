package app.ui

/** Work runs; [cancelable] tells whether the user may stop it. */
data class Loading(val cancelable: Boolean) : UiState()

/** No work runs. */
typealias Idle = IdleState

/** A save or load failed: the general error dialog. */
class ErrorMessage : DialogEvent
