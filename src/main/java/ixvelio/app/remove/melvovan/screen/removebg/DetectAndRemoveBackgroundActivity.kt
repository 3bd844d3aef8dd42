package ixvelio.app.remove.melvovan.screen.removebg

import android.os.Bundle
import app.subscription.BaseActivity
import databinding.ActivityDetectAndRemoveBackgroundBinding

/** The detect-and-remove-background screen; its TextViewModel comes through ProvidersLambda kind 8. */
class DetectAndRemoveBackgroundActivity : BaseActivity() {

    /** The photo preview and the remove/add background action (RemoveBgUiCallback). */
    val binding by lazy { ActivityDetectAndRemoveBackgroundBinding.inflate(layoutInflater) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
    }
}
