/*
 * Turns a bitmap rendered by the editor view into a follow-up action, chosen once by the type code
 * given at construction. RemoveBgClickListener builds one per request and passes it to
 * RemoveBackgroundEditorView.requestBitmap, which calls it back with the bitmap. TYPE_SNAP_BG
 * hands the bitmap to the fragment; the other types pass it to a suspend call on the fragment's
 * view model.
 */
package editor

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Receives the bitmap rendered by the editor view and hands it to the view model
 * or the fragment, depending on [type]. A null bitmap is ignored.
 */
class EditorBitmapCallback(
    private val fragment: RemoveBackgroundMainEditorFragment,
    private val type: Int
) : (Bitmap?) -> Unit {

    /**
     * Type codes accepted by the constructor; any other value is handled like TYPE_BACKGROUND.
     */
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_SNAP_BG = 1
        const val TYPE_BACKGROUND = 2
        const val TYPE_CROP = 3
    }

    override fun invoke(bitmap: Bitmap?) {
        when (type) {
            TYPE_DEFAULT -> {
                bitmap?.let {
                    val viewModel = fragment.mainViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.applyEditedBitmap(it)
                    }
                }
            }
            TYPE_SNAP_BG -> {
                bitmap?.let {
                    // Runs in the fragment's view lifecycle scope, so reading viewLifecycleOwner
                    // needs the fragment to have a view when the callback fires; the same bitmap
                    // is passed as both arguments.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.continueWithResult(it, it)
                    }
                }
            }
            TYPE_BACKGROUND -> {
                bitmap?.let {
                    val viewModel = fragment.mainViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.applyMask(it)
                    }
                }
            }
            TYPE_CROP -> {
                bitmap?.let {
                    val viewModel = fragment.mainViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.applyCrop(it)
                    }
                }
            }
            else -> {
                bitmap?.let {
                    val viewModel = fragment.mainViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.applyMask(it)
                    }
                }
            }
        }
    }
}
