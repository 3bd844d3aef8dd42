package videoenhance

import app.account.Config
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/** Builds the video enhancer's lazily made parts, chosen by [kind]: 0 the video repository, 1 the view model. */
class VideoEnhancerViewModelInitializer(
    val activity: VideoEnhancerActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.get<Config>()
        1 -> activity.koinViewModel<PurchaseViewModel>()
        else -> throw IllegalStateException("Unknown part $kind")
    }
}
