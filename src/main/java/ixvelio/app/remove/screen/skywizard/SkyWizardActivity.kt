package ixvelio.app.remove.screen.skywizard

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.account.AppConfig
import app.account.ImageUtils
import app.subscription.BaseActivity
import app.ui.dialog.DispatchLambda
import app.util.launchInLifecycle
import ixvelio.app.remove.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The sky_wizard tool's screen (sky replacement): the photo of extra "input_uri" goes through
 * [SkyWizardProcessJob], the result is shown and saved; its saves report the source "sky_wizard".
 */
class SkyWizardActivity : BaseActivity() {
    /** The screen's view model from the app's Koin graph. */
    val skyViewModel: SkyWizardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DispatchLambda(this, 11).invoke() as SkyWizardViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sky_wizard)
        val resultView = findViewById<ImageView>(R.id.skyResult)!!
        val saveButton = findViewById<Button>(R.id.skySave)!!
        saveButton.setOnClickListener {
            val bitmap = skyViewModel.uiState.value.resultBitmap ?: return@setOnClickListener
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(bitmap) }
                showSaveImageDialog(result, null)
            }
        }
        launchInLifecycle {
            skyViewModel.uiState.collect { state ->
                if (state.loadingMessage != null) showLoading(getString(state.loadingMessage)) else dismissLoading()
                resultView.setImageBitmap(state.resultBitmap)
                saveButton.isEnabled = state.resultBitmap != null
                // The job keeps the error state while its loading message stays; the error shows once it is done.
                if (state.isError && state.loadingMessage == null) showApiErrorDialog()
            }
        }
        if (savedInstanceState == null) {
            val input = intent.getParcelableExtra<Uri>("input_uri") ?: return finish()
            val file = File(ImageUtils.imageDirectory(), "be_input_image_temp.jpg")
            skyViewModel.storage.copyUriToFile(input, AppConfig.maxImageSize(), file)
            lifecycleScope.launch { SkyWizardProcessJob(skyViewModel).run() }
        }
    }
}
