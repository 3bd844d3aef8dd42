package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.j_2
import dimens.DimensUtils
import itembinding.ServiceItemBinding
import services.Service
import ixvelio.app.remove.R

class ServiceItemView(context: Context) : FrameLayout(context, null) {
    /**
     * Must be assigned before the Lottie failure listener runs, since that listener reads iconRes
     * from it.
     */
    lateinit var service: Service
    var reachLimit: Boolean = false
    val binding: ServiceItemBinding
    var onItemClick: View.OnClickListener? = null
    var itemSelected: Boolean = false

    init {
        // Inflated with attachToRoot false and added by hand, so the root gets layout params from
        // this FrameLayout that can be resized below.
        val root = LayoutInflater.from(context).inflate(R.layout.service_item, this, false)
        addView(root)
        // Binds the inflated views and fails on the first missing one.
        binding = run {
            // missingId always holds the ID being looked up, so the exception names the first view
            // that is absent.
            var missingId = R.id.icon_img
            val iconImg = j_2.m(R.id.icon_img, root) as ImageView?
            if (iconImg != null) {
                missingId = R.id.icon_lottie_container
                val lottieContainer = j_2.m(R.id.icon_lottie_container, root) as FrameLayout?
                if (lottieContainer != null) {
                    missingId = R.id.icon_lottie
                    val iconLottie = j_2.m(R.id.icon_lottie, root) as LottieAnimationView?
                    if (iconLottie != null) {
                        // The inflated root is itself the item root; any other root type throws
                        // ClassCastException.
                        val itemRoot = root as ConstraintLayout
                        missingId = R.id.icon_pro
                        val iconPro = j_2.m(R.id.icon_pro, root) as ImageView?
                        if (iconPro != null) {
                            missingId = R.id.tv_name
                            val tvName = j_2.m(R.id.tv_name, root) as TextView?
                            if (tvName != null) {
                                return@run ServiceItemBinding(iconImg, lottieContainer, iconLottie, itemRoot, iconPro, tvName)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        val params = binding.itemRoot.layoutParams as ViewGroup.LayoutParams
        // Fits 5.5 items across the screen minus 16dp. For example, 1080px wide at 3x density
        // gives (1080 - 48) / 5.5 = 187.6, truncated to 187px.
        val width = ((resources.displayMetrics.widthPixels - DimensUtils.dpToPx(16, context)) / 5.5f).toInt()
        params.width = width
        binding.itemRoot.layoutParams = params
    }
}
