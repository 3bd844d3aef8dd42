package minebex.ui

import ixvelio.app.remove.screen.minebex.MineBexActivity

/** One action per kind for MineBexActivity; kind 3: once unlocked, the collage is saved. */
class CollageAction(private val activity: MineBexActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.saveCollage()
        }
    }
}
