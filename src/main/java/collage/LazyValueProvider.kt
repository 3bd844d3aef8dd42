package collage

import ixvelio.app.remove.screen.minebex.MineBexActivity

/**
 * Builds the collage screen's photo picker handler on first use.
 */
class LazyValueProvider(
    private val activity: MineBexActivity,
    private val kind: Int,
) : () -> CollagePickupHandler {

    override fun invoke(): CollagePickupHandler = CollagePickupHandler(activity)
}
