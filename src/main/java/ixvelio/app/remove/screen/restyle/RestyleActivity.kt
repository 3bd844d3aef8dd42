/*
 * Runs the restyle editor: the style names from a string array fill a horizontal Epoxy list.
 * Tapping a new style selects it, and tapping the chosen style reloads it. Taps become
 * EditorEvents, which onEvent turns into PaywallViewModel calls. Each uiState emission then
 * enables save, shows the result, rebuilds the list so the chosen mark follows styleId, and sets
 * the original photo on the compare view. Saving raises a preference counter and opens the result
 * screen with the result file. Every path that closes the activity through finish logs a back
 * event.
 */
package ixvelio.app.remove.screen.restyle

import tracking.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import restyle.view.RestyleView_
import app.core.AppContextProvider
import databinding.RestyleBinding
import editor.EditorActivity
import app.subscription.SubscriptionViewModel
import events.EditorEvent
import java.io.File
import kotlinx.coroutines.launch
import restyle.PaywallViewModel
import restyle.RetryEvent
import restyle.StyleSelectedEvent
import ixvelio.app.remove.customview.EditorBottomBar
import viewtools.ViewUtils
import app.util.getIntPref
import app.util.setIntPref

class RestyleActivity : EditorActivity() {
    val binding: RestyleBinding by lazy(LazyThreadSafetyMode.NONE) {
        RestyleBinding.inflate(layoutInflater)
    }
    override val viewModel: PaywallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[PaywallViewModel::class.java]
    }
    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getPreviewView(): View = binding.previewView

    override fun getCompareView(): View = binding.compareView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.get().logEvent("EDITOR_RESTYLE_LAUNCH", Bundle())
        setContentView(binding.root)
        binding.saveButton.setOnClickListener {
            saveImage()
        }
        binding.styleList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Preview zoom is bounded between 1.0 and 4.0.
        binding.previewView.setMinZoom(1.0f)
        binding.previewView.setMaxZoom(4.0f)
        // Shows the compare view only while the button is held down
        binding.compareButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.compareView.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    binding.compareView.visibility = View.INVISIBLE
            }
            // Returning true consumes the touch, so the compare button gets only the show and hide
            // behaviour from this listener and no click.
            true
        }
        applyBarStyle(binding.bottomBar, 2132018679)
        ViewUtils.applyTopInset(binding.toolbar)
        ViewUtils.applyBottomInset(binding.contentPanel, 0f)
        ViewUtils.applyBottomInset(binding.bottomPanel, 46f)
        binding.controlsView.setCallbacks {
        }
        // The styles: a tap restyles the photo in one (StyleSelectedEvent), a tap on the chosen one runs it again (RetryEvent).
        val styles = object : EpoxyController() {
            // Each style string serves as both the model id and the label. The strings in the
            // array must therefore be unique, since Epoxy tells models apart by id.
            override fun buildModels() = resources.getStringArray(R.array.restyle_styles).forEach { style ->
                val chosen = style == viewModel.uiState.value.styleId
                RestyleView_().id(style).label(style).selected(chosen)
                    .clickListener { _, _, _, _ -> onEvent(if (chosen) RetryEvent else StyleSelectedEvent(style)) }.addTo(this)
            }
        }
        binding.styleList.adapter = styles.adapter
        joinBottomBar(binding.saveButton)

        // load runs once at start and again on each RetryEvent.
        viewModel.load()

        // The lifecycleScope job keeps collecting until the activity is destroyed; it does not
        // pause while the activity is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.saveButton.isEnabled = state.resultPath.isNotEmpty()
                if (state.resultPath.isNotEmpty()) binding.previewImage.setImageURI(Uri.fromFile(File(state.resultPath)))
                styles.requestModelBuild()
                // The photo as it was lies under the compare button's hold.
                if (state.originalPath.isNotEmpty()) binding.compareView.setImageURI(Uri.fromFile(File(state.originalPath)))
            }
        }
    }
    /**
     * Every call to finish logs the back event, whatever triggered it.
     */
    override fun finish() {
        AnalyticsProvider.get().logEvent("EDITOR_RESTYLE_CLICK_BACK", Bundle())
        super.finish()
    }

    override fun getSubscriptionViewModel(): SubscriptionViewModel {
        return viewModel
    }
    override fun onSelectionCleared() {
    }
    /**
     * The counter goes up by one before the result screen opens, so a stored 5 becomes 6.
     */
    override fun saveImage() {
        val count = getIntPref(AppContextProvider.getContext(), "SAVED_RESTYLE_IMAGE_COUNT") + 1
        setIntPref(
            AppContextProvider.getContext(),
            "SAVED_RESTYLE_IMAGE_COUNT",
            count
        )
        val file =
            viewModel.uiState.value.resultPath
        openResultScreen(Uri.fromFile(File(file)), "restyle")
    }

    /**
     * StyleSelectedEvent selects the tapped style in the view model, and RetryEvent calls load
     * again. Any other event is ignored.
     */
    override fun onEvent(event: EditorEvent) {
        when (event) {
            is StyleSelectedEvent -> {
                viewModel.selectStyle(event.styleId)
            }
            is RetryEvent -> {
                viewModel.load()
            }
        }
    }
}
