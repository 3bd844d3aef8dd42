package app.subscription

import app.remove.progress.ViewPositionAnimator
import app.ui.UiState
import events.EndCallback
import kotlinx.coroutines.flow.Flow

/**
 * A screen with a sliding subscription panel: DelayedDismissTask slides the panel in, and
 * FlowCollectorTask hands it each state the screen's view model publishes.
 */
interface SubscriptionOwner {
    /** The panel's slide animator; null until the panel exists. */
    fun getPositionAnimator(): ViewPositionAnimator?

    /** The state the screen's view model publishes. */
    fun getViewModelState(): State

    /** Shows [state] on the panel. */
    fun render(state: UiState)

    /** Told once the panel has slid in. */
    fun onPanelShown()

    interface State {
        val stateFlow: Flow<UiState>
    }
}

/** Hands each published state to the owner (FlowCollectorTask). */
class StateCollector(private val owner: SubscriptionOwner) : suspend (UiState) -> Unit {
    override suspend fun invoke(state: UiState) {
        owner.render(state)
    }
}

/** The end callback of the panel's slide-in (DelayedDismissTask): kind 1 tells the owner it is shown. */
class VideoPlayerView(private val owner: SubscriptionOwner, private val kind: Int) : EndCallback {
    override fun onEnd() {
        when (kind) {
            1 -> owner.onPanelShown()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
