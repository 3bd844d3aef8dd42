package holder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import videoenhance.ProBadgeView
import videoenhance.VideoTrimmerView

/** The views of the video enhancer's editor (trim before enhancing), built by hand. */
class VideoEnhancerEditorBinding private constructor(
    private val rootView: LinearLayout,
    val headerContainer: LinearLayout,
    val btnBack: ImageView,
    val proBadge: ProBadgeView,
    val btnSave: TextView,
    val videoTrimmer: VideoTrimmerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): VideoEnhancerEditorBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val header = LinearLayout(context)
            val back = ImageView(context)
            val badge = ProBadgeView(context)
            val save = TextView(context).apply { setText(R.string.edt_done) }
            header.addView(back)
            header.addView(badge, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(save)
            val trimmer = VideoTrimmerView(context)
            root.addView(header)
            root.addView(trimmer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            return VideoEnhancerEditorBinding(root, header, back, badge, save, trimmer)
        }
    }
}
