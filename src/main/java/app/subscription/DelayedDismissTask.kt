/*
 * After waiting 200 ms, asks the owner's position animator, if there is one, to make its view
 * visible.
 */
package app.subscription

import kotlinx.coroutines.delay

public class DelayedDismissTask(private val owner: SubscriptionOwner) {
    suspend fun run() {
        delay(timeMillis = 200L)
        owner.getPositionAnimator()?.animateVisibility(
            isVisible = true,
            animate = VideoPlayerView(this.owner, 1)
        )
    }
}
