package app.remove.progress

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * A panel over [stub] that slides in from [position]: [bindingFactory] binds the stub's views,
 * [clipToHeight] keeps it inside its height, [headerAvoiderHeightProvider] is told when it lays
 * out, and it starts hidden when [startHidden].
 */
class SlidingPanel(
    val stub: View,
    val bindingFactory: (View) -> Any?,
    val position: PanelPosition,
    val clipToHeight: Boolean,
    val headerAvoiderHeightProvider: () -> Any?,
    val lifecycleScope: CoroutineScope,
    val startHidden: Boolean,
) {
    /** What [bindingFactory] made of the stub. */
    val binding: Any? = bindingFactory(stub)

    init {
        stub.clipToOutline = clipToHeight
        if (startHidden) stub.visibility = View.GONE
        stub.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> headerAvoiderHeightProvider() }
    }

    /** Shows or hides the panel. */
    fun setVisible(visible: Boolean) {
        stub.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Whether the panel slides in on its first layout rather than just showing [snapshotView]. */
    var animateIn: Boolean = false

    /** The view shown when the panel does not slide in. */
    val snapshotView: View? get() = stub

    /** Slides the panel in and out when [animateIn] is set. */
    var slideAnimator: ViewPositionAnimator? = null
}
