package overlay

import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * View binding of the collage's frame guide (layout collage_frame_guide): its button and its
 * animation. Written by hand in the place of the generated one.
 */
class LottieOverlayBinding(
    private val rootView: LinearLayout,
    val button: Button,
    val lottieView: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
