package ixvelio.app.remove.melvovan.screen.removebg

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.removebg.flow.RemoveBgUiCallback
import app.subscription.BaseActivity
import databinding.ActivityDetectAndRemoveBackgroundBinding
import editor.RemoveBackgroundEditorViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detect-and-remove-background screen: removes the background of the photo of extra "input_uri"
 * (RemoveBgProcessCoroutine) and hands the RemovedImageData back under "data" (RemoveBgUiCallback).
 */
open class DetectAndRemoveBackgroundActivity : BaseActivity() {

    /** The photo preview and the remove/add background action (RemoveBgUiCallback). */
    val binding by lazy { ActivityDetectAndRemoveBackgroundBinding.inflate(layoutInflater) }

    override val viewModel: RemoveBackgroundEditorViewModel by viewModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        // The photo while it is worked on (kind 1); the finished removal goes back to the caller (kind 2).
        lifecycleScope.launch { viewModel.getFaceResultFlow().collect { RemoveBgUiCallback(this@DetectAndRemoveBackgroundActivity, 1)(it) } }
        lifecycleScope.launch { viewModel.getResultFlow().collect { RemoveBgUiCallback(this@DetectAndRemoveBackgroundActivity, 2)(it) } }
        if (bundle == null) {
            val uri = intent.getParcelableExtra<Uri>("input_uri") ?: return finish()
            lifecycleScope.launch { viewModel.loadInput(uri) }
        }
    }
}
