/*
 * Shows the restoration state shared across the activity: a photo view and a centred progress bar
 * in one frame, redrawn from the view model's state flow. The view is built in code, and
 * onViewCreated finds its children by position. The order of the addView calls is therefore part
 * of the contract.
 */
package restoration

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import editor.EditorActivity
import kotlinx.coroutines.launch

/**
 * The restoration screen's content: the restored photo, with a progress bar while it runs. It
 * asks the screen to restore when it first shows.
 */
class RestorationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = FrameLayout(inflater.context)
        layout.addView(ImageView(inflater.context))
        // The progress bar is index 1, centred over the image at index 0; onViewCreated reads both
        // by these indices.
        layout.addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view as FrameLayout
        val image = layout.getChildAt(0) as ImageView
        val progress = layout.getChildAt(1)
        // The view model is scoped to the activity, so this fragment sees the state that the
        // activity's events drive.
        val viewModel = ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                progress.isVisible = state.isProcessing
                // A null path clears the image; otherwise the file at that path is decoded again
                // on every state change.
                image.setImageBitmap(state.resultPath?.let { java.io.File(it).inputStream().use(BitmapFactory::decodeStream) })
            }
        }
        // This is skipped on recreation or when a result already exists, so a rotation does not
        // start another run. The host must be an EditorActivity, or the cast throws.
        if (savedInstanceState == null && viewModel.uiState.value.resultPath == null) {
            (requireActivity() as EditorActivity).onEvent(StartProcessingEvent)
        }
    }
}
