package panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import editor.RemoveBgClickListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.account.ImageUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import templates.BackgroundViewModel

/**
 * Editor panel of the remove-background editor: edit the background or crop the refined cut-out
 * (RemoveBgClickListener on the editor it is shown in). A cut-out handed on as the result
 * (BackgroundViewModel) or an edited one (EditorControlsViewModel.applyEditedBitmap) opens the
 * edit-background page on it, a crop request the crop page, whose crop comes back as the image to refine.
 */
open class EditorPanelFragment : Fragment() {

    private val resultHolder: BackgroundViewModel by activityViewModel()

    /** The result already opened, so that a shown panel opens each result once. */
    private var opened: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editor = requireParentFragment() as RemoveBackgroundMainEditorFragment
        ViewCompat.requireViewById<View>(view, R.id.editBackgroundButton)
            .setOnClickListener(RemoveBgClickListener(editor, RemoveBgClickListener.ACTION_DONE))
        ViewCompat.requireViewById<View>(view, R.id.cropButton)
            .setOnClickListener(RemoveBgClickListener(editor, RemoveBgClickListener.ACTION_CROP))
        viewLifecycleOwner.lifecycleScope.launch {
            editor.mainViewModel.cropRequest.collect { path ->
                editor.findNavController().navigate(R.id.cropImageFragment, bundleOf("sourcePath" to path))
            }
        }
        // The crop page's result becomes the image to refine.
        val entry = editor.findNavController().getBackStackEntry(R.id.removeBackgroundMainEditorFragment)
        viewLifecycleOwner.lifecycleScope.launch {
            entry.savedStateHandle.getStateFlow<String?>("crop_result", null).filterNotNull().collect { path ->
                entry.savedStateHandle["crop_result"] = null
                val cropped = withContext(Dispatchers.IO) { ImageUtils.decodeFile(path) }
                editor.mainViewModel.applyCroppedBitmap(cropped)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            editor.mainViewModel.editBackgroundRequest.collect { path ->
                editor.findNavController().navigate(R.id.editBackgroundFragment, bundleOf("editFilePath" to path))
            }
        }
        opened = resultHolder.result.value
        viewLifecycleOwner.lifecycleScope.launch {
            resultHolder.result.filterNotNull().collect { item ->
                if (item === opened) return@collect
                opened = item
                editor.findNavController().navigate(
                    R.id.editBackgroundFragment, bundleOf("editFilePath" to item.imageUri.path)
                )
            }
        }
    }
}
