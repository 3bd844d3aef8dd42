package itembinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * View binding of layout service_item, written by hand in the place of the generated one.
 */
class ServiceItemBinding(
    val iconImg: ImageView,
    val iconLottieContainer: FrameLayout,
    val iconLottie: LottieAnimationView,
    val itemRoot: ConstraintLayout,
    val iconPro: ImageView,
    val tvName: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = itemRoot
}
