/*
 * Crop page fragment. onCreate copies the "sourcePath" argument into the view model. onViewCreated
 * adds one text row per ratio in the view model's current state. A tap launches a
 * CropMessageCoroutine with R.string.crop_image, runs the crop on the IO dispatcher, and then
 * launches a CropNotifyCoroutine. A non-null result path is stored on the previous back stack
 * entry before the page pops itself; a null path leaves the page open.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The remove-background crop page: the ratios of CropImageViewModel for the cut-out at the
 * "sourcePath" argument. A picked ratio crops it and hands the crop's path back to the editor
 * under "crop_result" of its back stack entry.
 */
class CropImageFragment : Fragment() {

    val viewModel: CropImageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before any view exists, so the view model has it before a ratio
        // can be tapped. A missing argument gives null.
        viewModel.sourcePath = requireArguments().getString("sourcePath")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_crop_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the inflated layout has no ratioList.
        val list = ViewCompat.requireViewById<LinearLayout>(view, R.id.ratioList)
        (viewModel.uiState.value as CropUiState).aspectRatios.forEach { ratio ->
            list.addView(TextView(requireContext()).apply {
                // A fixed ratio shows as X:Y, e.g. "4:5", and FREE shows its string. Anything
                // else, ORIGINAL included, shows the original label.
                text = when (ratio) {
                    is FixedRatio -> "${ratio.aspectRatioX}:${ratio.aspectRatioY}"
                    CropRatioConstants.FREE -> getString(R.string.crop_free)
                    else -> getString(R.string.crop_original)
                }
                setOnClickListener { crop(ratio) }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun crop(ratio: AspectRatio2) {
        lifecycleScope.launch {
            // It is launched as a child, so it runs alongside the crop instead of delaying it.
            launch(block = CropMessageCoroutine(R.string.crop_image, this@CropImageFragment, null) as suspend CoroutineScope.() -> Unit)
            // The crop runs off the main thread, and withContext brings its path back to the
            // lifecycle scope.
            val path = withContext(Dispatchers.IO) { viewModel.crop(ratio) }
            launch(block = CropNotifyCoroutine(this@CropImageFragment, null) as suspend CoroutineScope.() -> Unit)
            if (path == null) return@launch
            // The result is written to the entry below this page before popping, so the editor
            // finds "crop_result" in its saved state when it resumes.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("crop_result", path)
            findNavController().popBackStack()
        }
    }
}
