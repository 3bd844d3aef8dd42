package app.ui

/** A side effect that a view model hands to its screen. */
open class UiState

/** Nothing to show. */
object IdleState : UiState()

/** The last side effect was handled. */
object ClearedState : UiState()

/** Whether the premium state is active. */
data class ActiveState(val active: Boolean) : UiState()
