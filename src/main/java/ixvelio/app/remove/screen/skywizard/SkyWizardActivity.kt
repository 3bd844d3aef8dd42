package ixvelio.app.remove.screen.skywizard

import androidx.lifecycle.lifecycleScope
import app.account.ImageUtils
import app.subscription.BaseActivity
import app.ui.dialog.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The sky_wizard tool's screen (sky replacement); its saves report the source "sky_wizard". */
class SkyWizardActivity : BaseActivity() {
    /** Saves the replaced photo to the gallery and shows the saved-image dialog; nothing before a result. */
    fun saveImage() {
        val bitmap = (DispatchLambda(this, 11).invoke() as SkyWizardViewModel).uiState.value.resultBitmap ?: return
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(bitmap) }
            showSaveImageDialog(result, null)
        }
    }
}
