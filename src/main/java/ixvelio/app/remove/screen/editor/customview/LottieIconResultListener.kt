package ixvelio.app.remove.screen.editor.customview

import android.view.View
import com.airbnb.lottie.LottieListener

// Falls back to the static icon when the animation fails to load.
class LottieIconResultListener(
    private val itemView: ServiceItemView,
) : LottieListener<Throwable> {
    /**
     * Any result, even a null one, switches to the static icon; service must already be set, or
     * reading it throws.
     */
    override fun onResult(result: Throwable?) {
        itemView.binding.iconImg.visibility = View.VISIBLE
        itemView.binding.iconLottie.visibility = View.GONE
        itemView.binding.iconImg.setImageResource(itemView.service.iconRes)
    }
}
