/*
 * Shows AI background templates for the cut-out passed in the "data" extra: the view model's
 * categoriesFlow feeds the list controller, a tapped template opens a preview dialog whose result
 * goes to a listener registered just before, and "generate more" asks the view model for more. The
 * view model must hold the removed image before the list is wired, since applying a template reads
 * it back.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.dialog.TemplatePreviewDialogFragment
import app.subscription.BaseActivity
import app.ui.dialog.DispatchLambda
import app.util.launchInLifecycle
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.removebg.editbackground.EpoxyClickDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The AI background generation screen: the cut-out of extra "data" (a RemovedImageData) on a
 * background generated per style; a confirmed template opens the editor on it.
 */
class BackgroundGenerationActivity : BaseActivity() {
    private val generationViewModel: BackgroundGenerationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The cast fails on first use if the dispatched factory returns anything else; with no
        // locking, it must be read from the main thread only.
        DispatchLambda(this, 12).invoke() as BackgroundGenerationViewModel
    }

    fun viewModel(): BackgroundGenerationViewModel = generationViewModel

    val binding by lazy(LazyThreadSafetyMode.NONE) { BackgroundGenerationBinding(this) }

    private val controller by lazy(LazyThreadSafetyMode.NONE) { BackgroundGenerationController() }

    /** The list's controller, which shows "generate more". */
    fun generateMoreView(): BackgroundGenerationController = controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Without the extra the activity finishes and onCreate returns before the list is wired.
        generationViewModel.removeImageData = intent.getParcelableExtra<RemovedImageData>("data") ?: return finish()
        binding.list.setController(controller)
        // Registered on each tap, so the confirm result is tied to the template tapped last; a
        // newer registration under the same key replaces the older one.
        controller.callback = { template ->
            supportFragmentManager.setFragmentResultListener("BackgroundGenerationConfirmDialogFragment", this, EpoxyClickDispatcher(2, this, template))
            TemplatePreviewDialogFragment().apply { arguments = bundleOf("data" to template) }.show(supportFragmentManager, null)
        }
        controller.generateMoreListener = View.OnClickListener { lifecycleScope.launch { generationViewModel.loadMoreTemplatesJob() } }
        launchInLifecycle {
            generationViewModel.categoriesFlow.collectLatest { categories ->
                val templates = categories.firstOrNull()?.items.orEmpty()
                controller.templates = templates
                generationProgressJob(templates, this@BackgroundGenerationActivity)
            }
        }
        // A recreated activity skips this refresh.
        if (savedInstanceState == null) lifecycleScope.launch { generationViewModel.refreshTemplatesJob() }
    }

    companion object {
        /** The class's Compose stability flag ($stable), read by EpoxyClickDispatcher. */
        @JvmField
        val stable: Int = 0
    }
}
