/*
 * Refines a background-removal result: it waits for the cut-out from the host's removal tool, lets
 * the user restore or erase parts of it with a brush, and then saves it, shares it or passes it
 * on. Clicks, tabs and the slider go to EditorControlsViewModel. The fragment then collects that
 * view model's flows while started and applies each value to the editor view. Effects from both
 * view models reach handleEffect, which takes the editor view's bitmap and gives it to
 * RemoveBackgroundEditorViewModel to save. A lazily attached EditorPanelFragment is shown and
 * hidden with popup animations, and a back press closes it before it finishes the activity.
 */
package ixvelio.app.remove.screen.removebg.editor

import app.subscription.BaseActivity

import Td.EditorTabItemBinding
import app.holder.RemoveBackgroundMainEditorBinding

import editor.EditorControlsViewModel
import editor.RemoveBgClickListener
import editor.RemoveBackgroundEditorViewModel
import bgeditor.SaveEffect

import panel.EditorPanelFragment

import templates.BackgroundViewModel

import fragmentext.findBaseActivity
import fragmentext.observeBaseViewModel
import viewext.applyBottomInset
import viewext.applyTopInset
import lifecycleext.repeatOnStarted

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope

import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.Stack

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import editor.EditorActivity
import editor.updateBottomBarCount
import android.graphics.Bitmap
import app.account.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem

import uistate.EditorEvent
import uistate.ImageSelectedState
import uistate.UiState

class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws if it runs
     * while no view exists.
     */
    var binding: RemoveBackgroundMainEditorBinding? = null

    val mainViewModel: EditorControlsViewModel by viewModel()

    val bgEditorViewModel: RemoveBackgroundEditorViewModel by viewModel()

    val resultHolder: BackgroundViewModel by activityViewModel()

    val sharedViewModel: CutoutEditorViewModel by activityViewModel()

    /**
     * One panel instance, created on first access and reused for every later show and hide.
     */
    private val editorPanel by lazy { EditorPanelFragment() }
    /**
     * Both the child fragment and its container must be visible. Reads binding!!, so it can only
     * be called while the view exists.
     */
    private val isPanelShown: Boolean
        get() = editorPanel.isVisible && binding!!.panelContainer.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Suspends until the host's tool view model emits its first non-null result, so
        // loadInitialState never runs before the removal finishes. The coroutine is tied to the
        // fragment's lifecycle. Both casts throw if the host is not an EditorActivity holding a
        // RemoveBackgroundEditorViewModel.
        lifecycleScope.launch {
            // The image to refine is the cut-out that the host's removal brings back.
            val removal = (requireActivity() as EditorActivity).getToolViewModel() as RemoveBackgroundEditorViewModel
            mainViewModel.inputUri = removal.getResultFlow().filterNotNull().first().resultUri
            mainViewModel.loadInitialState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The watermark flag is refreshed only while a base activity can be found.
        if (findBaseActivity() != null) {
            mainViewModel.updateWatermarkFlag()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view's lifecycle, so the callback is removed with the view; while it
        // exists it takes every back press.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            })

        binding!!.backButton.setOnClickListener {
            handleBack()
        }

        binding!!.panelButton.setOnClickListener {
            openPanel()
        }

        binding!!.toolbar.applyTopInset()
        // Holding the compare button shows the original image
        binding!!.compareButton.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> binding!!.editorView.showOriginal(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding!!.editorView.showOriginal(false)
            }
            // Consuming ACTION_DOWN is what lets the button receive the later UP or CANCEL that
            // turns the original back off.
            return@setOnTouchListener true
        }

        // The strokes are undone first, then the applied results (a crop).
        binding!!.undoButton.setOnClickListener(RemoveBgClickListener(this, RemoveBgClickListener.ACTION_UNDO))
        binding!!.redoButton.setOnClickListener(RemoveBgClickListener(this, RemoveBgClickListener.ACTION_REDO))
        // When the view model has no stacks, fresh ones are passed; they are not stored back into
        // the view model.
        binding!!.editorView.observeStack(
            mainViewModel.undoStack ?: Stack(),
            mainViewModel.redoStack ?: Stack()
        )
        // Sets the buttons' starting state before any stroke exists.
        updateUndoRedoState()
        // Tab 0 is restore and tab 1 is erase; the tab position is passed straight to
        // selectBrushMode as the mode.
        val tabItem1 = binding!!.brushTabs.getTabAt(0)
        if (tabItem1 != null) {
            val tabItem1Label = EditorTabItemBinding.inflate(LayoutInflater.from(requireContext())).label
            tabItem1Label.text = getString(R.string.refine_restore)
            tabItem1Label.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_new_restore, 0, 0, 0
            )
            tabItem1.customView = tabItem1Label
        }

        val tabItem2 = binding!!.brushTabs.getTabAt(1)
        if (tabItem2 != null) {
            val tabItem2Label = EditorTabItemBinding.inflate(LayoutInflater.from(requireContext())).label
            tabItem2Label.text = getString(R.string.refine_remove)
            tabItem2Label.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_new_eraser, 0, 0, 0
            )
            tabItem2.customView = tabItem2Label
        }
        binding!!.brushTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mainViewModel.selectBrushMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The brush mode's ordinal is used as the tab index, so the mode order must match the tabs
        // built above. Selecting a tab that is not already selected fires onTabSelected and
        // reports the same mode again; reselecting fires the empty onTabReselected.
        binding!!.brushTabs.getTabAt(mainViewModel.uiState.value.brushMode.ordinal)?.select()

        binding!!.brushSizeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                mainViewModel.setSliderTouching(true)
            }

            override fun onStopTrackingTouch(slider: Slider) {
                mainViewModel.setSliderTouching(false)
            }
        })
        // The slider value is truncated, so 24.7 becomes size 24.
        binding!!.brushSizeSlider.addOnChangeListener { _, value, _ ->
            mainViewModel.setBrushSize(value.toInt())
        }
        binding!!.canvasFrame.visibility = View.GONE
        // Each stroke changes the view's own history, so the buttons are refreshed.
        binding!!.editorView.setOnBrushChangeListener {
            updateUndoRedoState()
        }
        binding!!.editorView.setMiniMapView(binding!!.miniMap)
        binding!!.bottomBar.applyBottomInset(0f)
        binding!!.bottomBar.setTitle(getString(R.string.refine))
        binding!!.bottomBar.setCallbacks(object : EditorBottomBar.ActionCallback {
            override fun onSaveCallback() {
                mainViewModel.onSaveClick()
            }

            override fun onShareCallback() {
                mainViewModel.onShareClick()
            }
        })
        binding!!.actionButton.setOnClickListener {
            mainViewModel.onActionClick()
        }

        repeatOnStarted {
            mainViewModel.imageState.collect { state ->
                handleUiState(state)
            }
        }

        repeatOnStarted {
            mainViewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }

        // Optional calls here mean an emission that arrives after the view is gone is ignored.
        repeatOnStarted {
            mainViewModel.uiState.collect { state ->
                binding?.editorView?.setBrushMode(state.brushMode)
            }
        }

        repeatOnStarted {
            mainViewModel.brushSize.collect { size ->
                binding?.editorView?.setBrushSize(size)
            }
        }

        repeatOnStarted {
            mainViewModel.editorSize.collect { size ->
                setEditorSize(size)
            }
        }

        repeatOnStarted {
            mainViewModel.historyChanged.collect {
                updateUndoRedoState()
            }
        }

        // Effects from both view models share one handler, so a SaveEffect from either one leads
        // to the same bitmap request.
        repeatOnStarted {
            bgEditorViewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }

        repeatOnStarted {
            mainViewModel.panelRequest.collect { show ->
                if (show) openPanel() else hidePanel(true)
            }
        }

        observeBaseViewModel(mainViewModel)

        // The bar shows the free saves left (none while unlimited); the save reads the same count.
        repeatOnStarted {
            bgEditorViewModel.remainingCount.collect { updateBottomBarCount(it as Int?) }
        }

        // A saved cut-out shows the saved-image dialog, or goes to the share sheet when it was shared.
        repeatOnStarted {
            // Each emission is a pair of the saved result and whether it was shared. The share
            // intent grants read access to result.uri so the chosen app can open the PNG.
            bgEditorViewModel.savedResults.collect { (result, share) ->
                if (!share) findBaseActivity()?.showSaveImageDialog(result, null)
                else startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, result.uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
            }
        }
    }

    /**
     * For a selected image, it loads the URI at most at maxTextureSize and passes the decoded
     * event to onImageSelected. It also shows the status overlay, whose action saves that state.
     * Any other state hides both views.
     */
    private fun handleUiState(state: UiState) {
        if (state is ImageSelectedState) {
            (activity as? BaseActivity)?.loadImageUriFast(
                state.imageUri,
                state.maxTextureSize,
            ) { event ->
                onImageSelected(event)
            }

            binding!!.statusOverlay.visibility = View.VISIBLE
            val statusAction = binding!!.statusAction
            statusAction.visibility = View.VISIBLE
            statusAction.setOnClickListener { bgEditorViewModel.saveEffect(state) }
        } else {
            binding!!.statusAction.visibility = View.GONE
            binding!!.statusOverlay.visibility = View.GONE
        }
    }

    /**
     * The analytics event is logged whether the panel was closed or the activity was finished.
     */
    fun handleBack() {
        if (isPanelShown) hidePanel(true) else activity?.finish()
        Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_BACK", Bundle())
    }

    /**
     * Returns without setting a result if either stored URI is missing, even when result carries
     * both paths. For example, with no stored mask and result ("a", "b"), nothing is sent. Face
     * boxes are kept only when result is null, while mask face boxes always come from the state.
     */
    fun sendResultItem(result: Pair<String?, String?>?) {
        var imageUri = bgEditorViewModel.uiState.value.imageUri?.let { Uri.parse(it) } ?: return
        var maskUri = bgEditorViewModel.uiState.value.maskUri?.let { Uri.parse(it) } ?: return
        // Paths from the exported result replace the stored ones
        result?.first?.let { Uri.parse(it) }?.let { imageUri = it }
        result?.second?.let { Uri.parse(it) }?.let { maskUri = it }
        val faceBoxes = if (result == null) bgEditorViewModel.uiState.value.faceBoxes else null
        val item = MelvoVanRemoveBackgroundItem(
            imageUri,
            maskUri,
            faceBoxes,
            bgEditorViewModel.uiState.value.maskFaceBoxes
        )
        resultHolder.setResult(item)
    }

    /**
     * The frame is square: a size of 1080 gives a 1080 by 1080 frame and canvas bounds.
     */
    private fun setEditorSize(size: Int) {
        binding!!.canvasFrame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = size
            height = size
        }

        binding!!.editorView.updateCanvasBounds(size)
    }

    /**
     * A button is enabled when either history can move. For example, with no strokes but one
     * applied crop, undo is still enabled by mainViewModel.history.
     */
    fun updateUndoRedoState() {
        binding!!.undoButton.isEnabled = binding!!.editorView.canUndo() || mainViewModel.history.canUndo()
        binding!!.redoButton.isEnabled = binding!!.editorView.canRedo() || mainViewModel.history.canRedo()
    }

    /**
     * The view model keeps the file paths and metadata, while the editor view gets the decoded
     * image and mask.
     */
    fun onImageSelected(event: ImageSelectedEvent) {
        bgEditorViewModel.loadImage(event.imagePath, event.maskPath, event.metadata)
        binding!!.editorView.loadImageWithMask(event.image, event.mask)
    }

    /**
     * The container is made visible before its show animation starts.
     */
    fun openPanel() {
        showPanel(true)
        AnimationUtils.loadAnimation(requireContext(), R.anim.popup_show)
            .also { binding!!.panelContainer.startAnimation(it) }
    }

    /**
     * With animation, the panel stays shown until the hide animation ends, and only then is it
     * hidden.
     */
    private fun hidePanel(animate: Boolean) {
        if (!isPanelShown) return
        if (!animate) {
            showPanel(false)
            return
        }

        AnimationUtils.loadAnimation(requireContext(), R.anim.popup_hide).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit

                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    showPanel(false)
                }
            })
        }.also { binding!!.panelContainer.startAnimation(it) }
    }

    fun showPanel(shown: Boolean) {
        // Returns early when the panel is already in the requested state, which also avoids
        // repeating fragment transactions.
        if (shown == isPanelShown) return

        // The panel fragment is attached on first use
        if (binding!!.panelContainer.childCount == 0) {
            // commitNow adds the fragment at once, so the show or hide committed next finds it
            // attached; the later commits run asynchronously.
            childFragmentManager.commitNow { add(binding!!.panelContainer.id, editorPanel) }
        }

        binding!!.panelContainer.isVisible = shown
        if (shown) {
            childFragmentManager.commit { show(editorPanel) }
        } else {
            childFragmentManager.commit { hide(editorPanel) }
        }
    }

    /**
     * Save and share both read the editor view's current bitmap, and the share flag later chooses
     * the route in savedResults. ShowEditorCanvasEffect only registers a callback that forwards
     * the loaded result to sendResultItem. Any other effect is ignored.
     */
    fun handleEffect(effect: EditorEvent) {
        if (effect is SaveEffect) {
            binding!!.editorView.requestBitmap { bgEditorViewModel.saveResult(it) }
        } else if (effect is ShareEffect) {
            binding!!.editorView.requestBitmap { bgEditorViewModel.saveResult(it, share = true) }
        } else if (effect is ShowEditorCanvasEffect) {
            binding!!.editorView.setOnLoadImageDone { result ->
                sendResultItem(result)
            }
        }
    }

    /** The binding while the view exists. */
    val viewBinding: RemoveBackgroundMainEditorBinding?
        get() = binding

    /** Sets the brush size and shows it on the size preview. */
    fun setBrushSize(size: Int) {
        // The size is stored in the view model, and the preview text shows the same number.
        mainViewModel.setBrushSize(size)
        binding?.brushSizePreview?.text = size.toString()
    }

    /**
     * Delegates to setBrushSize, so the preview text is updated as well.
     */
    fun updateBrushSize(size: Int) = setBrushSize(size)

    /** Keeps [source] and [mask] in files, hands them on as the result and opens the panel. */
    suspend fun continueWithResult(source: Bitmap, mask: Bitmap) {
        // Both bitmaps are written as PNG temp files on the IO dispatcher. The pair's first item
        // is the image path and its second is the mask path, in the order sendResultItem reads
        // them.
        val paths = withContext(Dispatchers.IO) {
            ImageUtils.saveTempBitmap(source, "image", Bitmap.CompressFormat.PNG) to
                ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG)
        }
        sendResultItem(paths)
        // Runs back on the caller's context and touches views, so it must be called from the main
        // thread while the view exists.
        openPanel()
    }

    /** The tool's view model, as the editor's top bar callbacks read it. */
    val viewModel: Lazy<RemoveBackgroundEditorViewModel> = lazy { bgEditorViewModel }
}
