/*
 * Result screen for one video enhancement task, which is passed as a Parcelable under "KEY_TASK".
 * onCreate starts downloading the result if it is not already downloaded, gives the task to the
 * view model, sets the quality label and icon, and opens the upload flow. onLoadComplete
 * subscribes observers to the UI state, the task state and the thumbnail flow. When an error is
 * finished, network, timeout and processing errors call showUploadDialog again, and other errors
 * go to the base class. The player is paused in onPause and released in onDestroy.
 */
package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.subscription.BaseActivity
import app.util.isNetworkAvailable
import app.editor.BindingInitializer
import app.editor.BrushChangeCallback
import extensions.collectInLifecycle
import extensions.setOnSingleClickListener
import holder.VideoEnhancerBinding
import kotlinx.coroutines.launch
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.distinctUntilChanged
import ixvelio.app.remove.network.model.EnhanceVideoTask
import videoenhance.ThumbnailFlow
import uistate.NoNetwork
import uistate.Timeout
import app.ui.UiState
import videoenhance.ProcessingError
import videoenhance.PurchaseViewModel
import videoenhance.ResultDownloader
import videoenhance.Runnable2
import videoenhance.UploadLimitError
import videoenhance.VideoEnhancerCallback
import videoenhance.VideoEnhancerViewModelInitializer
import videoenhance.VideoObserver
import videoenhance.VideoUploadDialogFragment
import viewutils.enableImmersiveMode
import viewutils.setCornerRadius

class VideoEnhancerActivity : BaseActivity() {

    /**
     * NONE lazy; setContentView(binding.root) in onCreate is the first read, so it must run on the
     * main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this, 9))

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, VideoEnhancerViewModelInitializer(this, 1))

    var runnable: Runnable2? = null

    private val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, VideoEnhancerViewModelInitializer(this, 0))

    /**
     * Registered as a property so that registration happens before the activity is STARTED.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEnhancerCallback(this, 2))

    val binding: VideoEnhancerBinding
        get() = bindingLazy.value as VideoEnhancerBinding

    override val viewModel: PurchaseViewModel
        get() = viewModelLazy.value as PurchaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // requireNotNull throws IllegalArgumentException when the extra is missing, and the cast
        // throws ClassCastException if a different Parcelable was passed.
        val task: EnhanceVideoTask =
            requireNotNull(intent.getParcelableExtra<Parcelable>("KEY_TASK")) as EnhanceVideoTask

        if (task.isResultVideoDownloaded.not()) {
            // The download runs in lifecycleScope alongside the rest of onCreate and is cancelled
            // if the activity is destroyed.
            lifecycleScope.launch(block = ResultDownloader(task, this, null))
        }

        // Set before showUploadDialog, which casts taskState.value to EnhanceVideoTask.
        viewModel.setTask(task)

        // Only "FHD" and "2K" change the title and icon. Any other quality keeps the layout's
        // defaults.
        when (task.quality) {
            "FHD" -> {
                binding.qualityTitle.text = getString(2132017449)
                binding.qualityIcon.setQualityIcon(2131231374)
            }

            "2K" -> {
                binding.qualityTitle.text = getString(2132017403)
                binding.qualityIcon.setQualityIcon(2131231347)
            }
        }

        binding.qualityIcon.setOnOptionChangeListener(BrushChangeCallback(this, 12))

        showUploadDialog()

        Firebase.analytics.logEvent("VIDEO_ENHANCER_RESULT_LAUNCH", Bundle())

        binding.headerContainer.enableImmersiveMode()

        binding.qualityIcon.setCornerRadius(16f)
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()

        binding.videoPlayer.pause()
    }

    override fun onLoadComplete() {
        viewModel.uiState.collectInLifecycle(this, VideoObserver(this, 0))

        viewModel.taskState.collectInLifecycle(this, VideoObserver(this, 1))

        val thumbnailState = viewModel.thumbnailState
        // distinctUntilChanged drops consecutive equal thumbnail values, so observer 2 runs only
        // when the value actually changes.
        ThumbnailFlow(thumbnailState, 1).distinctUntilChanged().collectInLifecycle(this, VideoObserver(this, 2))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super.onBackPressed, which may already have started finishing the activity.
        Firebase.analytics.logEvent("VIDEO_ENHANCER_RESULT_CLICK_BACK", Bundle())
    }

    fun showUploadDialog() {
        // With no network, the method emits NoNetwork and returns without showing a dialog or
        // marking the upload as started.
        if (!isNetworkAvailable(this)) {
            viewModel.emitEvent(NoNetwork())
            return
        }

        val task = viewModel.taskState.value as EnhanceVideoTask

        // A completed task skips the upload and shows the result directly.
        if (task.isCompleted) {
            viewModel.showResult()
        } else {
            viewModel.markUploadStarted()

            val supportFragmentManager = supportFragmentManager
            val callback = VideoEnhancerCallback(this, 1)
            val dialog = VideoUploadDialogFragment()
            dialog.task = task
            // Using this activity as the lifecycle owner delivers results only while it is
            // started. Registering again under the same key replaces the earlier listener, so
            // repeated retries do not stack callbacks.
            supportFragmentManager.setFragmentResultListener("VideoEnhancerUploadDialogFragment", this, callback)
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun onSetupViews() {
        binding.ivBack.setOnSingleClickListener(VideoObserver(this, 4))

        binding.contractView.setOnClick(Runnable2(this, 1))

        binding.videoPlayer.setLoadVideoCompleteListener(VideoObserver(this, 3))
    }

    override fun onErrorHandled(errorState: UiState) {
        finish()
    }

    override fun handleErrorFinish(errorState: UiState) {
        when (errorState) {
            // Network and processing errors retry the upload
            is NoNetwork, is Timeout, is ProcessingError -> {
                showUploadDialog()
            }

            else -> {
                super.handleErrorFinish(errorState)
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
