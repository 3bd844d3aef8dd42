package holder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import videoenhance.QualityOptionView
import videoenhance.ResultActionView
import videoenhance.VideoPlayerView

/**
 * View binding of layout activity_video_enhancer, written by hand in the place of the generated one.
 */
class VideoEnhancerBinding private constructor(
    private val rootView: View,
    val headerContainer: View,
    val ivBack: ImageView,
    val qualityTitle: TextView,
    val qualityIcon: QualityOptionView,
    val videoPlayer: VideoPlayerView,
    val contractView: ResultActionView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): VideoEnhancerBinding {
            val root = inflater.inflate(R.layout.activity_video_enhancer, null, false)
            return VideoEnhancerBinding(
                root,
                root.requireViewById(R.id.headerContainer),
                root.requireViewById(R.id.ivBack),
                root.requireViewById(R.id.qualityTitle),
                root.requireViewById(R.id.qualityIcon),
                root.requireViewById(R.id.videoPlayer),
                root.requireViewById(R.id.contractView),
            )
        }
    }
}
