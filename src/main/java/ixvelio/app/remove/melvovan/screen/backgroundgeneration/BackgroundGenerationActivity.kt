package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import app.subscription.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** The AI background generation screen; its view model is a BackgroundGenerationViewModel. */
class BackgroundGenerationActivity : BaseActivity() {
    private val generationViewModel: BackgroundGenerationViewModel by koinViewModel()

    fun viewModel(): BackgroundGenerationViewModel = generationViewModel

    val binding by lazy(LazyThreadSafetyMode.NONE) { BackgroundGenerationBinding(this) }

    private val controller by lazy(LazyThreadSafetyMode.NONE) { BackgroundGenerationController(binding.generateMore) }

    /** What the "generate more" button shows. */
    fun generateMoreView(): BackgroundGenerationController = controller

    companion object {
        /** The class's Compose stability flag ($stable), read by EpoxyClickDispatcher. */
        @JvmField
        val stable: Int = 0
    }
}
