package ixvelio.app.remove.screen.minebex

import collage.PhotoCollageViewModel
import collage.CollageClickListener
import collage.PickImageActivityResultCallback
import minebex.ui.ViewBindingHandler
import collage.LazyValueProvider
import collage.PhotoCollageCallbacks
import collage.StateObserverCoroutine
import minebex.ui.TemplateStateCollector
import minebex.ui.CollageDataCollector
import minebex.ui.CollageUiCollector
import minebex.ui.UndoRedoCollector
import minebex.ui.BackgroundImagesCollector
import minebex.ui.AdjustMenuCollector
import minebex.ui.FilterMenuCollector
import minebex.ui.SaveStateCollector
import minebex.ui.PickupImageCollector

import app.subscription.BaseActivity
import app.remove.progress.PanelPosition
import app.remove.progress.SlidingPanel
import shared.PanelHeightProvider
import databinding.PhotoCollageBinding
import app.util.AppUtils

import android.os.Bundle

import androidx.fragment.app.Z_2
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import insets.applyInsetPadding
import insets.setupEdgeToEdge

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class MineBexActivity : BaseActivity() {

    override val viewModel: PhotoCollageViewModel by viewModel()
    private lateinit var binding: PhotoCollageBinding

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which Android requires. The second argument tells this launcher's result apart from the
     * other launcher's.
     */
    private val firstPickLauncher = registerForActivityResult(
        Z_2(2),
        PickImageActivityResultCallback(this, 0)
    )

    /**
     * Same contract as the first launcher. Index 1 keeps this result separate from index 0.
     */
    private val secondPickLauncher = registerForActivityResult(
        Z_2(2),
        PickImageActivityResultCallback(this, 1)
    )

    /**
     * Built on first access, not at construction.
     */
    private val lazyValue by lazy(LazyValueProvider(this, 0))

    private lateinit var bottomSheet: SlidingPanel

    /**
     * Each call starts another coroutine. It is cancelled when the activity's lifecycle is
     * destroyed.
     */
    fun observeState() {
        lifecycleScope.launch(block = StateObserverCoroutine(this, null))
    }

    /**
     * Runs again whenever the activity is recreated, so every listener, collector and the launch
     * event below repeat each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be inflated and set as content before any view below is touched. Reading
        // the lateinit binding earlier throws.
        binding = PhotoCollageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topAppBar.setupEdgeToEdge()
        binding.topAppBar.setSaveCount(null)
        // Each integer picks the handler inside PhotoCollageCallbacks. Indices 0 to 11 are each
        // used once, so keep them distinct when adding one.
        binding.topAppBar.setOnClicksListener(PhotoCollageCallbacks(this, 11))
        binding.root.setOnClickListener(CollageClickListener(this, 0))
        binding.canvasView.callbacks = PhotoCollageCallbacks(this, 8)
        binding.proPresetBanner.setUnlockButtonClickListener(CollageClickListener(this, 2))
        binding.mainMenu.layoutMenu.setCallbacks(PhotoCollageCallbacks(this, 2))
        binding.mainMenu.borderMenu.setCallbacks(PhotoCollageCallbacks(this, 3))
        binding.mainMenu.backgroundMenu.setCallbacks(PhotoCollageCallbacks(this, 4))
        binding.mainMenu.adjustMenu.setAdjustListener(PhotoCollageCallbacks(this, 5))
        binding.mainMenu.filterMenu.setCallbacks(PhotoCollageCallbacks(this, 6))
        binding.subMenu.setCallbacks(PhotoCollageCallbacks(this, 7))
        binding.adjustSubMenu.adjustMenuView.setAdjustListener(PhotoCollageCallbacks(this, 0))
        binding.adjustSubMenu.bottomBarView.setCallbacks(PhotoCollageCallbacks(this, 1))
        binding.filterSubMenu.filterMenuView.setCallbacks(PhotoCollageCallbacks(this, 9))
        binding.filterSubMenu.bottomBarView.setCallbacks(PhotoCollageCallbacks(this, 10))
        // Needs binding.stub, so it has to be created after inflation.
        bottomSheet = SlidingPanel(
            binding.stub,
            ViewBindingHandler(this, 0),
            PanelPosition.TOP,
            clipToHeight = false,
            headerAvoiderHeightProvider = PanelHeightProvider(23),
            lifecycleScope = this.lifecycleScope,
            false,
        )
        binding.frameLayout.applyInsetPadding(0f)
        //OBSERVES
        AppUtils.launchOnLifecycle(this, TemplateStateCollector(this, null))
        AppUtils.launchOnLifecycle(this, CollageDataCollector(this, null))
        AppUtils.launchOnLifecycle(this, CollageUiCollector(this, null))
        AppUtils.launchOnLifecycle(this, UndoRedoCollector(this, null))
        AppUtils.launchOnLifecycle(this, BackgroundImagesCollector(this, null))
        AppUtils.launchOnLifecycle(this, AdjustMenuCollector(this, null))
        AppUtils.launchOnLifecycle(this, FilterMenuCollector(this, null))
        AppUtils.launchOnLifecycle(this, SaveStateCollector(this, null))
        AppUtils.launchOnLifecycle(this, PickupImageCollector(this, null))
        // Logged once per onCreate with an empty parameter bundle.
        Firebase.analytics.logEvent("COLLAGE_LAUNCH", Bundle())
    }
}
