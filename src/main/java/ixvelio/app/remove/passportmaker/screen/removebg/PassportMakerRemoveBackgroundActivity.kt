package ixvelio.app.remove.passportmaker.screen.removebg

import android.os.Bundle
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity

/**
 * The passport maker's background removal: the photo (the intent's data) has its background removed
 * as on the detect-and-remove-background screen, whose result (a RemovedImageData under "data")
 * goes back to the caller's removeBackgroundLauncher.
 */
class PassportMakerRemoveBackgroundActivity : DetectAndRemoveBackgroundActivity() {
    override fun onCreate(bundle: Bundle?) {
        intent.putExtra("input_uri", intent.data)
        super.onCreate(bundle)
    }
}
