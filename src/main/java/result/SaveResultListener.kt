package result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/**
 * The save sheet was closed after the result was saved: the screen is done.
 */
class SaveResultListener(private val activity: VideoEnhancerActivity, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.finish()
    }
}
