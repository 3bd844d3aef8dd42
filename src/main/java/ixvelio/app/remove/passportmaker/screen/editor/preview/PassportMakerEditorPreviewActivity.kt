/*
 * Shows the cut-out photo of the intent's data over a white background whose opacity follows
 * viewModel.opacity, and saves that picture to the gallery. onCreate builds the layout in code
 * (preview, adjust menu, 0 to 100 slider, save button), then decodes the photo off the main thread
 * and only after that starts collecting opacity, so each emitted value redraws the preview through
 * render. save calls the same render with the current opacity, so the saved file matches what the
 * preview shows.
 */
package ixvelio.app.remove.passportmaker.screen.editor.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ImageUtils
import app.editor.SliderChangeListener
import app.remove.actions.DispatchingAction
import app.subscription.BaseActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.FilterItem
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import passport.PassportPreviewViewModel

/** The passport photo's preview screen; its view model is a PassportPreviewViewModel. */
class PassportMakerEditorPreviewActivity : BaseActivity() {
    /**
     * Resolved on first access from the activity's Koin scope and its view model store, so the
     * same instance is found again after the activity is recreated.
     */
    @OptIn(KoinInternalApi::class)
    override val viewModel: PassportPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PassportPreviewViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The adjust menu's entries and the selected one. */
    val adjustController by lazy(LazyThreadSafetyMode.NONE) { DispatchingAction(this, 28).invoke() as AdjustMenuEpoxyController }

    /** The photo as its background removal left it (the intent's data). */
    private var cutOut: Bitmap? = null

    val preview by lazy(LazyThreadSafetyMode.NONE) { ImageView(this) }

    val slider by lazy(LazyThreadSafetyMode.NONE) { Slider(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One entry per FilterType in declared order (brightness, contrast, saturation), each
        // starting at value 0 in its -100 to 100 range.
        adjustController.items = FilterType.entries.map(::FilterItem)
        slider.valueFrom = 0f
        slider.valueTo = 100f
        // The 0 to 100 range matches render's percent scale, and starting from the stored opacity
        // keeps the slider in step with the preview after recreation.
        slider.value = viewModel.opacity.value.toFloat()
        slider.addOnChangeListener(SliderChangeListener(this, 4))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the preview take whatever height the menu, slider and
            // button leave.
            addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(EpoxyRecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setController(adjustController)
            })
            addView(slider)
            addView(Button(context).apply {
                setText(R.string.passport_save)
                setOnClickListener { save() }
            })
        })
        lifecycleScope.launch {
            // With no data Uri, or a failed decode, cutOut stays null and every render returns
            // null, so the preview stays empty and save does nothing.
            cutOut = withContext(Dispatchers.IO) { intent.data?.let { ImageUtils.decodeSampledUri(it, Int.MAX_VALUE) } }
            viewModel.opacity.collect { preview.setImageBitmap(render(it)) }
        }
    }

    /** The photo over a white background of [opacity] percent; null until the photo is loaded. */
    fun render(opacity: Int): Bitmap? {
        val photo = cutOut ?: return null
        val result = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Alpha is the percentage scaled to 0 to 255 with integer division: 50 gives 12750 / 100 =
        // 127 and 100 gives 255; out-of-range values are clamped first, so 150 acts as 100 and -10
        // gives a fully transparent background.
        canvas.drawColor(Color.argb(opacity.coerceIn(0, 100) * 255 / 100, 255, 255, 255))
        canvas.drawBitmap(photo, 0f, 0f, null)
        return result
    }

    /** Saves the picture as shown to the gallery. */
    private fun save() {
        val picture = render(viewModel.opacity.value) ?: return
        lifecycleScope.launch {
            // PNG keeps the alpha channel, so below 100 percent the saved background stays partly
            // see-through; a null result is reported as a failed save.
            val saved = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(picture, compressFormat = Bitmap.CompressFormat.PNG) }
            Toast.makeText(this@PassportMakerEditorPreviewActivity, if (saved == null) R.string.edt_save_failed else R.string.edt_saved, Toast.LENGTH_SHORT).show()
        }
    }
}
