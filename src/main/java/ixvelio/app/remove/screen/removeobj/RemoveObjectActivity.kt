package ixvelio.app.remove.screen.removeobj

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.AppConfig
import app.account.ImageUtils
import app.erase.RemoveObjectEventHandler
import brush.BrushType
import editor.ToolType
import app.editor.CompareTouchListener
import app.editor.input.ProvidersLambda
import app.erase.RemoveObjectCallbacks
import app.erase.RemoveObjectClickListener
import app.holder.CallbackHolder
import app.erase.RemoveObjectViewModel
import app.subscription.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The remove-object tool's screen (extra "input_uri"); its RemoveObjectViewModel comes from this
 * screen's store and Koin scope through ProvidersLambda kind 19.
 */
internal class RemoveObjectActivity : BaseActivity() {
    /** The views that the compare button uses. */
    val binding: RemoveObjectBinding by lazy(LazyThreadSafetyMode.NONE) { RemoveObjectBinding(this) }

    /** The erase session of the tool's view model; null before the first scan. */
    fun currentSessionId(): String? = (viewModel as? RemoveObjectViewModel)?.sessionId

    override val viewModel: RemoveObjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ProvidersLambda(this, 19).invoke() as RemoveObjectViewModel
    }

    /** The erase session the backend opened for the photo, null before its scan. */
    fun getSessionId(): String? = viewModel.sessionId

    /**
     * Shows the screen's views; the pad shows each new preview of the photo and the objects found on it.
     * Super erase asks for premium when unpaid (RemoveObjectCallbacks kind 0); holding compare shows the
     * photo as it came in (CompareTouchListener mode 5). The tool bar's back, undo, redo and revert go to
     * CallbackHolder's tool-bar listener; erase sends the marked area (RemoveObjectClickListener kind 0), and save
     * writes the erased photo to the gallery. Objects, brush and lasso pick how the pad marks the area.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.bottomMenu.superEraseCheckBox.setOnClickListener { RemoveObjectCallbacks(this, 0).invoke(it) }
        binding.compareButton.setOnTouchListener(CompareTouchListener(this, 5))
        val toolBar = CallbackHolder(this, 25)
        binding.backButton.setOnClickListener { toolBar.g() }
        binding.undoButton.setOnClickListener { toolBar.n() }
        binding.redoButton.setOnClickListener { toolBar.w() }
        binding.revertButton.setOnClickListener { toolBar.t() }
        binding.eraseButton.setOnClickListener(RemoveObjectClickListener(this, 0))
        binding.saveButton.setOnClickListener { save() }
        // Objects: a tap on a detected object or its row selects it (RemoveObjectEventHandler kinds 3 and 1).
        binding.padView.toggleMaskSelect = { id, selected -> RemoveObjectEventHandler(this, 3).invoke(id, selected) }
        binding.objectsButton.setOnClickListener {
            binding.padView.setCurrentTool(ToolType.AUTO)
            binding.slidingPanel.setExpanded(true)
        }
        // Brush and lasso draw by hand (RemoveObjectCallbacks kinds 2 and 3) and collapse the list (RemoveObjectClickListener kind 1).
        binding.brushButton.setOnClickListener { pickManualTool(it, BrushType.BRUSH, 0) }
        binding.lassoButton.setOnClickListener { pickManualTool(it, BrushType.LASSO_PLUS, 1) }
        binding.slidingPanel.setExpanded(false)
        lifecycleScope.launch {
            binding.canvasView.binding.originalImage.setImageBitmap(withContext(Dispatchers.IO) {
                viewModel.repository.decodeSampledUri(viewModel.getInputUri(), AppConfig.maxImageSize())
            })
        }
        lifecycleScope.launch {
            viewModel.previewFlow.collect { bitmap ->
                if (bitmap == null) return@collect
                binding.padView.setImageBitmap(bitmap)
                // The photo's objects are scanned once it shows; the pad then shows them for tapping.
                viewModel.fetchObjectsIfNeeded()
            }
        }
        lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                val objects = state.detectedObjects ?: return@collect
                binding.padView.setDetectedObjects(objects)
                binding.objectListView.setObjects(objects) { model ->
                    val id = model.requiredMaskId
                    RemoveObjectEventHandler(this@RemoveObjectActivity, 1).invoke(id, id !in binding.padView.binding.snapDrawingView.selectedMaskIds)
                }
                refreshSelection()
            }
        }
        // Each erase's answer ends the loading; what was marked for it is cleared.
        lifecycleScope.launch {
            viewModel.selectedIdsFlow.collect {
                dismissLoading()
                binding.padView.clearBrushActions()
                binding.padView.binding.snapDrawingView.selectedMaskIds.clear()
                refreshMasks()
            }
        }
    }

    private fun pickManualTool(view: View, type: BrushType, mode: Int) {
        binding.padView.setCurrentTool(ToolType.MANUAL)
        RemoveObjectCallbacks(this, 2).invoke(type)
        RemoveObjectCallbacks(this, 3).invoke(mode)
        RemoveObjectClickListener(this, 1).onClick(view)
    }

    /** Saves the photo as erased to the gallery and shows the save dialog. */
    private fun save() {
        val bitmap = viewModel.previewFlow.value ?: return
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(bitmap) }
            showSaveImageDialog(result, null)
        }
    }

    /** The panel of the detected objects' list. */
    val slidingPanel: SlidingPanel?
        get() = binding.slidingPanel

    /** Shows the pad's selected objects as selected in the objects' list. */
    fun refreshSelection() {
        val snapView = binding.padView.binding.snapDrawingView
        snapView.detectedObjects.keys.forEachIndexed { index, model ->
            binding.objectListView.setItemSelected(index, model.requiredMaskId in snapView.selectedMaskIds)
        }
    }

    /** Redraws the pad's masks after a bulk change and shows the new selection in the list. */
    fun refreshMasks() {
        binding.padView.binding.snapDrawingView.invalidate()
        refreshSelection()
    }

    /** The screen's views. */
    fun requireBinding(): RemoveObjectBinding = binding
}
