/*
 * Runs the restoration editor: it adds one RestorationFragment and sends that screen's start and
 * stop processing events to the SettingsViewModel. The view model's uiState enables the save
 * button whenever it holds a result path. Saving raises a preference counter and passes the result
 * file's Uri to openResultScreen. While the compare label is pressed, the incoming photo shows
 * over the result. The binding and view model are lazy, so they are first built when onCreate or a
 * base-class getter reads them.
 */
package ixvelio.app.remove.screen.restore

import Yd.bAK.aDxeJzB
import tracking.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.core.AppContextProvider
import databinding.RestorationBinding
import editor.EditorActivity
import app.subscription.SubscriptionViewModel
import events.EditorEvent
import java.io.File
import restoration.RestorationFragment
import restoration.SettingsViewModel
import restoration.StartProcessingEvent
import restoration.StopProcessingEvent
import ixvelio.app.remove.customview.EditorBottomBar
import viewtools.ViewUtils
import app.util.getIntPref
import app.util.setIntPref
import app.util.launchInLifecycle

class RestorationActivity : EditorActivity() {
    /**
     * This lazy has no locking, so the binding must first be read on one thread. The bottom bar,
     * preview and compare getters all return views from this one instance.
     */
    val binding: RestorationBinding by lazy(LazyThreadSafetyMode.NONE) {
        RestorationBinding.inflate(layoutInflater)
    }
    /**
     * ViewModelProvider scoped to this activity gives back the same SettingsViewModel across
     * configuration changes. getSubscriptionViewModel hands the base class this same object.
     */
    override val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }
    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun getPreviewView(): View = binding.previewView

    override fun getCompareView(): View = binding.compareView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewUtils.applyTopInset(binding.toolbar)
        // The badge's visibility is read from showBadge only once, so later changes to that value
        // do not reach the badge from here.
        binding.badgeView.visibility =
            if (viewModel.showBadge.value) View.VISIBLE else View.GONE
        // Both labels pass their taps to the real controls, so tapping the text works the same as
        // tapping the control.
        binding.saveLabel.setOnClickListener {
            binding.saveButton.performClick()
        }
        binding.compareLabel.setOnClickListener {
            binding.compareView.performClick()
        }
        // The photo as it came in shows over the result while compare is held.
        binding.compareView.setImageURI(intent.getParcelableExtra("input_uri"))
        // The listener returns false, so the touch is not consumed and the label's click listener
        // still runs. Press shows the compare view, and release or cancel hides it again.
        binding.compareLabel.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.compareView.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.compareView.visibility = View.INVISIBLE
            }
            false
        }
        joinBottomBar(binding.saveButton)
        // The tag check keeps a recreated activity, whose fragment was restored, from getting a
        // second copy.
        addRestorationFragment()
        applyBarStyle(binding.bottomBar, 2132018678)
        binding.saveButton.setOnClickListener {
            saveImage()
        }
        // A null resultPath keeps save disabled, so saveImage is normally reached only once a
        // result exists.
        launchInLifecycle {
            viewModel.uiState.collect { state ->
                binding.saveButton.isEnabled = state.resultPath != null
            }
        }
        AnalyticsProvider.get().logEvent(aDxeJzB.NcimKjPTrGosj, Bundle())
    }

    /**
     * Only the two processing events are handled; any other EditorEvent matches no branch and is
     * ignored.
     */
    override fun onEvent(event: EditorEvent) {
        when (event) {
            StartProcessingEvent -> {
                viewModel.startProcessing()
            }
            StopProcessingEvent -> {
                viewModel.stopProcessing()
            }
        }
    }

    override fun onBackPressed() {
        closeEditor()
        AnalyticsProvider.get().logEvent("RESTORATION_CLICK_BACK", Bundle())
    }

    override fun onBackPressedInternal() {
        viewModel.startProcessing()
    }

    fun addRestorationFragment() {
        if (supportFragmentManager.findFragmentByTag("RestorationFragment") != null) {
            return
        }
        // 2131362762 is the container that hosts the restoration fragment
        supportFragmentManager.beginTransaction()
            .add(2131362762, RestorationFragment(), "RestorationFragment")
            .commitAllowingStateLoss()
    }

    override fun getSubscriptionViewModel(): SubscriptionViewModel {
        return viewModel
    }

    /**
     * With a null resultPath the chain stops, and neither the counter nor the result screen is
     * touched. Otherwise a stored count of 3 becomes 4, and the path is wrapped as a file Uri for
     * openResultScreen with the restoration tag.
     */
    override fun saveImage() {
        viewModel.uiState.value.resultPath?.let {
            val count = getIntPref(
                AppContextProvider.getContext(),
                "SAVED_RESTORATION_IMAGE_COUNT"
            )
            setIntPref(
                AppContextProvider.getContext(),
                "SAVED_RESTORATION_IMAGE_COUNT",
                count + 1
            )
            Uri.fromFile(
                File(it)
            )
        }?.let {
            openResultScreen(it, "restoration")
        }
    }
}
