/*
 * Runs the photo collage screen. onCreate inflates the layout, gives every menu and the canvas a
 * numbered PhotoCollageCallbacks, CollageClickListener or ViewBindingHandler tied to this
 * activity, and builds the sliding panel. It then starts collectors that observe the Koin-provided
 * CollageViewModel for the life of the screen. The update methods apply given state to the views,
 * saveCollage renders the canvas and hands the bitmap to the view model, and the open methods
 * start other activities. The binding is shared by all of these, so it has to be assigned in
 * onCreate before any collector or method touches it.
 */
package ixvelio.app.remove.screen.minebex

import minebex.ui.CollageViewModel
import collage.CollageClickListener
import minebex.ui.ActivityResultHandler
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
import app.util.launchInLifecycle

import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import collage.CollageMenu
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import minebex.ui.CollageUiState

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import insets.applyInsetPadding
import insets.setupEdgeToEdge

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import android.net.Uri
import app.editor.CollageData
import app.editor.EditorUiState

import org.koin.androidx.viewmodel.ext.android.viewModel

class MineBexActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin the first time it is read.
     */
    override val viewModel: CollageViewModel by viewModel()
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PhotoCollageBinding

    /**
     * registerForActivityResult has to run before the activity is started, which a field
     * initializer guarantees. Results are told apart by the handler's index, 0 here and 1 below.
     */
    val firstPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)
    )

    /**
     * Results of the premium screen started by openPremium arrive here, in the handler with index
     * 1.
     */
    @JvmField val secondPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    val lazyState = lazy(LazyValueProvider(this, 0))

    /**
     * Assigned once in onCreate.
     */
    lateinit var bottomSheet: SlidingPanel

    fun observeState() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = StateObserverCoroutine(this, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoCollageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topAppBar.setupEdgeToEdge()
        binding.topAppBar.setSaveCount(null)
        // The PhotoCollageCallbacks numbers 0 to 11 are each used exactly once in onCreate.
        binding.topAppBar.setOnClicksListener(PhotoCollageCallbacks(this, 11))
        binding.root.setOnClickListener(CollageClickListener(this, 0))
        binding.canvasView.callbacks = PhotoCollageCallbacks(this, 8)
        binding.proPresetBanner.setUnlockButtonClickListener(CollageClickListener(this, 2))
        binding.mainMenu.layoutMenu.callbacks = PhotoCollageCallbacks(this, 2)
        binding.mainMenu.borderMenu.callbacks = PhotoCollageCallbacks(this, 3)
        binding.mainMenu.backgroundMenu.setCallbacks(PhotoCollageCallbacks(this, 4))
        binding.mainMenu.backgroundMenu.onColorSelected = ViewBindingHandler(this, 1)
        binding.mainMenu.adjustMenu.setAdjustListener(PhotoCollageCallbacks(this, 5))
        binding.mainMenu.filterMenu.callbacks = PhotoCollageCallbacks(this, 6)
        binding.subMenu.setCallbacks(PhotoCollageCallbacks(this, 7))
        binding.adjustSubMenu.adjustMenuView.setAdjustListener(PhotoCollageCallbacks(this, 0))
        binding.adjustSubMenu.bottomBarView.setCallbacks(PhotoCollageCallbacks(this, 1))
        binding.filterSubMenu.filterMenuView.callbacks = PhotoCollageCallbacks(this, 9)
        binding.filterSubMenu.bottomBarView.setCallbacks(PhotoCollageCallbacks(this, 10))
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
        launchInLifecycle { TemplateStateCollector(this@MineBexActivity)(this) }
        // Each collector is invoked with the coroutine scope that launchInLifecycle provides.
        launchInLifecycle { CollageDataCollector(this@MineBexActivity)(this) }
        launchInLifecycle { CollageUiCollector(this@MineBexActivity)(this) }
        launchInLifecycle { UndoRedoCollector(this@MineBexActivity)(this) }
        launchInLifecycle { BackgroundImagesCollector(this@MineBexActivity)(this) }
        launchInLifecycle { AdjustMenuCollector(this@MineBexActivity)(this) }
        launchInLifecycle { FilterMenuCollector(this@MineBexActivity)(this) }
        launchInLifecycle { SaveStateCollector(this@MineBexActivity)(this) }
        launchInLifecycle { PickupImageCollector(this@MineBexActivity)(this) }
        // The adjustments and the filter picked reach every cell of the canvas.
        launchInLifecycle {
            // combine emits nothing until all three flows have emitted once, then emits again
            // whenever any of them changes. Each emission sets the cells first and then reapplies
            // adjustments and filter to them.
            combine(viewModel.collageData, viewModel.adjustState, viewModel.filterState) { items, adjusts, filter ->
                binding.canvasView.setCollageData(items)
                binding.canvasView.applyAdjustments(CollageData(adjusts, filter.selected), EditorUiState(Uri.EMPTY))
            }.collect()
        }
        // Logged on every onCreate, including recreation after a configuration change.
        Firebase.analytics.logEvent("COLLAGE_LAUNCH", Bundle())
    }

    /** Shows the collage's state: border, corners, background, ratio, layout and selection. */
    fun updateUi(state: CollageUiState) {
        val canvas = binding.canvasView
        canvas.borderSize = state.borderSize
        canvas.cornerRadius = state.cornerRadius
        canvas.setBackground(state.background)
        (canvas.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            val ratio = "${state.ratio.width}:${state.ratio.height}"
            // Assigning layoutParams requests a new layout, so it happens only when the ratio text
            // changes. For example, a 4 by 5 ratio gives "4:5", and a repeated state leaves the
            // layout alone.
            if (params.dimensionRatio != ratio) {
                params.dimensionRatio = ratio
                canvas.layoutParams = params
            }
        }
        binding.mainMenu.layoutMenu.setSelectedRatioItem(state.ratio)
        binding.mainMenu.layoutMenu.setSelectedTemplate(state.template)
        val selected = state.selected
        // A null selection does not clear the canvas selection here.
        if (selected != null) canvas.setSelectedItem(selected.label)
        // Exactly one of the sub menu and the main menu is visible: the sub menu while a cell is
        // selected.
        binding.subMenu.visibility = if (selected != null) View.VISIBLE else View.GONE
        binding.mainMenu.visibility = if (selected != null) View.GONE else View.VISIBLE
    }

    /** Enables undo and redo as far as the history allows. */
    fun updateUndoRedo(undoRedo: Pair<Boolean, Boolean>) {
        binding.topAppBar.setUndoRedoEnabled(undoRedo.first, undoRedo.second)
    }

    /** Shows the main menu with [menu]'s tab picked, in place of the selected cell's menu. */
    fun showMainMenu(menu: CollageMenu) {
        // The selection is cleared before the tab is picked.
        binding.canvasView.resetSelection()
        binding.mainMenu.selectTab(menu)
    }

    /** Renders the collage at 1080 px wide in its ratio and saves it. */
    fun saveCollage() {
        // The state is read before launching, so the ratio and background are those in effect when
        // the save starts.
        val state = viewModel.collageUi.value
        lifecycleScope.launch {
            val bitmap = binding.canvasView.renderToBitmap(
                AspectRatio(1080, 1080 * state.ratio.height / state.ratio.width),
                state.background,
            )
            // Runs only after rendering finishes, and never runs if the scope is cancelled first.
            viewModel.save(bitmap)
        }
    }

    fun openPremium() {
        // Launched through secondPickLauncher so that the result returns to handler 1. The extra
        // tags the request with "photo_collage".
        secondPickLauncher.launch(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "photo_collage"))
    }

    /** Opens the saved collage in the viewer. */
    fun openSavedImage(result: SaveImageResult) {
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(result.uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
