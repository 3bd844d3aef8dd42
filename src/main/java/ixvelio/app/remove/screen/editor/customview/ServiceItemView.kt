/*
 * One service tile for the editor menu. The init block inflates the layout, binds its views and
 * fixes the tile width from the screen. bindService, marked @AfterPropsSet, then writes service,
 * reachLimit, itemSelected and onItemClick into those views, and a failed Lottie load goes to
 * LottieIconResultListener.
 */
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
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.AfterPropsSet
import dimens.DimensUtils
import itembinding.ServiceItemBinding
import services.ServiceItem
import ixvelio.app.remove.R

class ServiceItemView(context: Context) : FrameLayout(context, null) {
    /**
     * Has to be set before bindService runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: ServiceItem
    var reachLimit: Boolean = false
    val binding: ServiceItemBinding
    var onItemClick: View.OnClickListener? = null
    var itemSelected: Boolean = false

    init {
        // Inflated without attaching and added by hand, so root is the layout's own top view,
        // which the lookups and the ConstraintLayout cast below depend on.
        val root = LayoutInflater.from(context).inflate(R.layout.service_item, this, false)
        addView(root)
        // Binds the inflated views and fails on the first missing one.
        binding = run {
            // missingId moves ahead before each lookup, so the exception names the first absent
            // view.
            var missingId = R.id.icon_img
            val iconImg = ViewBindings.findChildViewById<View>(root, R.id.icon_img) as ImageView?
            if (iconImg != null) {
                missingId = R.id.icon_lottie_container
                val lottieContainer = ViewBindings.findChildViewById<View>(root, R.id.icon_lottie_container) as FrameLayout?
                if (lottieContainer != null) {
                    missingId = R.id.icon_lottie
                    val iconLottie = ViewBindings.findChildViewById<View>(root, R.id.icon_lottie) as LottieAnimationView?
                    if (iconLottie != null) {
                        // A top view that is not a ConstraintLayout fails here with
                        // ClassCastException instead of the missing-view error.
                        val itemRoot = root as ConstraintLayout
                        missingId = R.id.icon_pro
                        val iconPro = ViewBindings.findChildViewById<View>(root, R.id.icon_pro) as ImageView?
                        if (iconPro != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById<View>(root, R.id.tv_name) as TextView?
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
        // Fits five and a half tiles across the screen minus 16 dp; e.g. 1080 px wide with 48 px
        // from dpToPx gives (1080 - 48) / 5.5 = 187.6, truncated to 187 px.
        val width = ((resources.displayMetrics.widthPixels - DimensUtils.dpToPx(16, context)) / 5.5f).toInt()
        params.width = width
        binding.itemRoot.layoutParams = params
    }

    /**
     * Shows the bound service: its name, its animated icon (the static one when there is none or
     * it fails to load), the pro badge once the service reached its usage limit, and the tap.
     */
    @AfterPropsSet
    fun bindService() {
        binding.tvName.setText(service.titleRes)
        val lottieIcon = service.lottieIcon
        if (lottieIcon != null) {
            binding.iconImg.visibility = View.GONE
            binding.iconLottie.visibility = View.VISIBLE
            // Set before the URL load starts so a failed load reaches LottieIconResultListener.
            binding.iconLottie.setFailureListener(LottieIconResultListener(this))
            binding.iconLottie.setAnimationFromUrl(lottieIcon)
            binding.iconLottie.playAnimation()
        } else {
            binding.iconImg.visibility = View.VISIBLE
            binding.iconLottie.visibility = View.GONE
            binding.iconImg.setImageResource(service.iconRes)
        }
        binding.iconPro.visibility = if (reachLimit) View.VISIBLE else View.GONE
        // Both are written on every bind, so selection and click handling from an earlier service
        // do not linger; a null onItemClick leaves no handler.
        binding.itemRoot.isSelected = itemSelected
        binding.itemRoot.setOnClickListener(onItemClick)
    }
}
