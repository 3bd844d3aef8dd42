package ixvelio.app.remove.screen.crop

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ImageUtils
import app.subscription.BaseActivity
import app.ui.dialog.DispatchLambda
import com.airbnb.epoxy.EpoxyRecyclerView
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.MultiActionLambda

/**
 * The crop screen: the temp image ([tempImageUriFlow]) in a crop view, the menu (free, rotate,
 * flip), undo and redo over the steps, and done, which writes the crop over the temp image and
 * finishes with RESULT_OK. Its own intent starts it (nothing in the app does yet).
 */
class CropActivity : BaseActivity() {

    override val viewModel: CropViewModel by lazy(LazyThreadSafetyMode.NONE) { DispatchLambda(this, 7)() as CropViewModel }

    lateinit var cropView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_screen)
        cropView = requireViewById(R.id.cropView)
        viewModel.cropper = CropViewCropper(cropView, viewModel)
        val menu = CropMenuEpoxyController(this)
        menu.items = viewModel.uiState.value.cropItems
        val onItem = MultiActionLambda(CropMenuListener(this), 9)
        menu.listener = { onItem(it) }
        requireViewById<EpoxyRecyclerView>(R.id.cropMenu).apply {
            layoutManager = LinearLayoutManager(this@CropActivity, LinearLayoutManager.HORIZONTAL, false)
            setController(menu)
        }
        val undo = requireViewById<View>(R.id.cropUndo)
        val redo = requireViewById<View>(R.id.cropRedo)
        undo.setOnClickListener { viewModel.undo() }
        redo.setOnClickListener { viewModel.redo() }
        requireViewById<View>(R.id.cropDone).setOnClickListener { done() }
        lifecycleScope.launch {
            tempImageUriFlow().collect { uri ->
                withContext(Dispatchers.IO) { ImageUtils.decodeSampledUri(uri, 2048) }?.let(cropView::setImageBitmap)
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                menu.selectedItem = state.selectedItem
                undo.isEnabled = state.canUndo
                redo.isEnabled = state.canRedo
            }
        }
    }

    /** Writes the crop over the temp image and finishes with RESULT_OK. */
    private fun done() {
        val cropped = cropView.getCroppedImage() ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { ImageUtils.saveBitmapAsUri(cropped, ImageUtils.tempImagePath(), Bitmap.CompressFormat.JPEG) }
            setResult(RESULT_OK)
            finish()
        }
    }
}
