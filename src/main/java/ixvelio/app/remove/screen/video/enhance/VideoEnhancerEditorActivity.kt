/*
 * Screen where the user trims a video before enhancement. onCreate records the instruction status
 * as 2, loads the video from the intent's data URI and decides whether to show the trimmer
 * tooltip. The tooltip is shown only to non-pro users, and only until a configured number of
 * showings. onSetupViews applies the maximum trim duration from the free or pro config and binds
 * the back and save clicks. Saving goes through launchSaveJob, which does nothing while a previous
 * save is still active.
 */
package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import androidx.fragment.app.Z_2
import androidx.lifecycle.lifecycleScope
import app.account.AppConfigProvider
import app.subscription.BaseActivity
import app.util.getIntPref
import app.util.isFeatureEnabled
import app.util.unboxOrFalse
import app.util.setIntPref
import app.editor.BindingInitializer
import extensions.onSingleClick
import holder.VideoEnhancerEditorBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import m8.a_2
import app.core.AppContextProvider
import videoenhance.ClickAction
import videoenhance.EditorResultCallback
import videoenhance.EditorViewModelInitializer
import videoenhance.LoadVideoAction
import videoenhance.SaveVideoAction
import videoenhance.VideoEditorViewModel
import viewutils.enableImmersiveMode
import viewutils.setCornerRadius
import java.util.concurrent.TimeUnit

class VideoEnhancerEditorActivity : BaseActivity() {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this, 10))

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, EditorViewModelInitializer(this, 1))

    private val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditorViewModelInitializer(this, 0))

    var saveJob: Job? = null

    val binding: VideoEnhancerEditorBinding
        get() = bindingLazy.value as VideoEnhancerEditorBinding

    override val viewModel: VideoEditorViewModel
        get() = viewModelLazy.value as VideoEditorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Written with 2 on every creation of this screen.
        setIntPref(AppContextProvider.get(), "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS", 2)

        // An intent without data loads nothing.
        intent.data?.let { uri ->
            lifecycleScope.launch(block = LoadVideoAction(this, uri, null))
        }

        a_2.a().a.zzy("ENHANCE_VIDEO_LAUNCH", Bundle())

        val tooltips = getIntPref(AppContextProvider.get(), "KEY_VIDEO_ENHANCER_TOOLTIP")
        // Example: stored count 2, no configured limit (so 3), not pro. The tooltip is shown and
        // the count becomes 3. On the next launch 3 < 3 is false, so it stays hidden. For pro
        // users it is never shown and the count never grows.
        val timeShowTooltip = AppConfigProvider.videoEnhancerConfig().timeShowTooltip ?: 3

        if (tooltips < timeShowTooltip && isFeatureEnabled().not()) {
            binding.videoTrimmer.showTooltip = true
            // Reads the preference again rather than reusing tooltips; both hold the same value
            // here.
            val shownCount = getIntPref(AppContextProvider.get(), "KEY_VIDEO_ENHANCER_TOOLTIP") + 1
            setIntPref(AppContextProvider.get(), "KEY_VIDEO_ENHANCER_TOOLTIP", shownCount)
        }

        binding.headerContainer.enableImmersiveMode()

        binding.btnSave.setCornerRadius(16f)
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.videoTrimmer.release()
    }

    override fun onPause() {
        super.onPause()

        binding.videoTrimmer.pause()
    }

    fun updateMaxDuration() {
        val isPro = isFeatureEnabled()
        val config = AppConfigProvider.videoEnhancerConfig()
        val proMaxDuration = if (isPro) config.proMaxDuration else config.freeMaxDuration
        // Falls back to 15 seconds when the chosen config value is null. Example: 15 becomes a
        // maxDurationMs of 15000, and the label shows 15.
        val maxDuration = proMaxDuration ?: 15

        val trimmer = binding.videoTrimmer
        trimmer.maxDurationMs = TimeUnit.MILLISECONDS.convert(maxDuration.toLong(), TimeUnit.SECONDS)
        trimmer.binding.maxDurationText.text =
            trimmer.context.getString(2132018797, trimmer.maxDurationMs / 1000)
        // Called after maxDurationMs is set so that the trim range uses the new limit.
        trimmer.refreshTrimRange()

        binding.proBadge.setPro(isPro)
    }

    fun launchSaveJob() {
        // unboxOrFalse turns a null job into false, so the first save proceeds, while an active
        // job returns early and prevents a second concurrent save.
        if (saveJob?.isActive.unboxOrFalse()) return

        viewModel.setSaving(false)

        // The job is kept so that the next call can check whether it is still active.
        saveJob = lifecycleScope.launch(block = SaveVideoAction(this, null))
    }

    /**
     * Both launchers use Z_2(2) and differ only in their callback. Registering them as properties
     * places registration before STARTED.
     */
    val firstResultLauncher = registerForActivityResult(Z_2(2), EditorResultCallback(this, 0))

    val secondResultLauncher = registerForActivityResult(Z_2(2), EditorResultCallback(this, 1))

    override fun onSetupViews() {
        // Runs after the binding exists, since it writes into the trimmer's views and the pro
        // badge.
        updateMaxDuration()

        binding.btnBack.onSingleClick(ClickAction(this, 0))

        binding.btnSave.onSingleClick(ClickAction(this, 1))
    }

    companion object {
        const val defaultFlag = 0
    }
}
