/*
 * Blurs everything but the subject of a photo. On a fresh start the photo of extra "input_uri"
 * goes to DetectAndRemoveBackgroundActivity; its RemovedImageData, and later any mask edited in
 * EditMaskActivity, is passed to viewModel.setImage. A collector on viewModel.uiState then decodes
 * the photo and mask, has BlurBgProcessor blur the background with the current blurFilter, and
 * shows the original and the blurred result; the save button writes whatever the blurred view
 * holds. The screen's parts share state only through uiState's removed, blurFilter and
 * blurIntensity.
 */
package ixvelio.app.remove.screen.blurbg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.account.AppConfig
import app.account.ImageUtils
import app.editor.CompareTouchListener
import app.editor.SliderChangeListener
import app.editor.SliderListener
import app.subscription.BaseActivity
import app.util.launchInLifecycle
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * The blur-background tool's screen; its view model is a BlurBgViewModel. The photo of extra
 * "input_uri" is cut out first (its subject's mask); the rest of it is shown blurred, the mask can
 * be edited in EditMaskActivity, and the preview is saved.
 */
class BlurBgActivity : BaseActivity() {
    @OptIn(KoinInternalApi::class)
    override val viewModel: BlurBgViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BlurBgViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The views that the compare button and the blur slider use. */
    val binding: BlurBgBinding by lazy(LazyThreadSafetyMode.NONE) { BlurBgBinding(this) }

    private val processor: BlurBgProcessor by inject()

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * needs. A cancelled or empty result finishes the screen, since nothing can be shown without
     * the cut-out.
     */
    private val removalLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val removed = result.data?.getParcelableExtra<RemovedImageData>("data") ?: return@registerForActivityResult finish()
        viewModel.setImage(removed)
    }

    private val maskLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val mask = result.data?.getParcelableExtra<Uri>("extra_mask_uri") ?: return@registerForActivityResult
        // A new mask Uri makes the copy unequal to the current value, and that is what triggers a
        // new render below; getting the same Uri back renders nothing.
        viewModel.uiState.value.removed?.let { viewModel.setImage(it.copy(maskUri = mask)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.slider.value = viewModel.uiState.value.blurIntensity
        binding.slider.addOnChangeListener(SliderChangeListener(this, 6))
        binding.slider.addOnSliderTouchListener(SliderListener(this, 4))
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 13))
        binding.editMaskButton.setOnClickListener {
            // Before the removal result arrives there is no mask to edit, so the click is ignored.
            val removed = viewModel.uiState.value.removed ?: return@setOnClickListener
            maskLauncher.launch(
                Intent(this, EditMaskActivity::class.java)
                    .putExtra("extra_image_uri", removed.originUri)
                    .putExtra("extra_mask_uri", removed.maskUri)
            )
        }
        binding.saveButton.setOnClickListener {
            // Saves the rendered blur as shown; before the first render there is no bitmap and the
            // click does nothing.
            val bitmap = (binding.layoutEditor.layoutImage.gpuImageView.drawable as? BitmapDrawable)?.bitmap ?: return@setOnClickListener
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(bitmap) }
                showSaveImageDialog(result, null)
            }
        }
        // Each new filter (renderPreview) or mask renders the preview; slider steps alone don't.
        launchInLifecycle {
            // The pair is compared with equals, so an unchanged RemovedImageData and filter are
            // skipped even when other uiState fields change.
            viewModel.uiState.map { it.removed to it.blurFilter }.distinctUntilChanged().collect { (removed, filter) ->
                if (removed == null || filter == null) return@collect
                val images: Pair<Bitmap, Bitmap>? = withContext(Dispatchers.IO) {
                    val photo = ImageUtils.decodeSampledUri(removed.originUri, AppConfig.maxImageSize())
                    val mask = ImageUtils.decodeSampledUri(removed.maskUri, AppConfig.maxImageSize())
                    // Both decodes are limited to AppConfig.maxImageSize(); if either fails the
                    // pair is null and the preview keeps its last images.
                    if (photo != null && mask != null) photo to processor.blurBackground(photo, mask, filter.value) else null
                }
                images ?: return@collect
                binding.editor.content.originalImage.setImageBitmap(images.first)
                binding.layoutEditor.layoutImage.gpuImageView.setImageBitmap(images.second)
            }
        }
        // After recreation the view model still holds the removal, so background removal is
        // launched only on a fresh start; a missing input finishes the screen at once.
        if (savedInstanceState == null) {
            val input = intent.getParcelableExtra<Uri>("input_uri") ?: return finish()
            removalLauncher.launch(Intent(this, DetectAndRemoveBackgroundActivity::class.java).putExtra("input_uri", input))
        }
    }
}
