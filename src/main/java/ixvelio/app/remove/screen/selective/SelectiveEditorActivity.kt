package ixvelio.app.remove.screen.selective

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account.AppConfig
import app.account.ImageUtils
import databinding.SelectiveEditorBinding
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.DEFAULT_ADJUST_ITEMS
import kotlinx.coroutines.launch

/**
 * The selective adjust screen: the canvas with its mask board and the adjust panel, driven by
 * [SelectiveEditorViewModel]. The photo of extra "input_uri" opens with one masked edit in range
 * mode, so the mask drawn first is the one the adjustments go through.
 */
class SelectiveEditorActivity : AppCompatActivity() {

    val viewModel: SelectiveEditorViewModel by viewModels()

    lateinit var binding: SelectiveEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectiveEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            intent.getParcelableExtra<Uri>("input_uri")?.let { uri ->
                viewModel.state.value = SelectiveUiState(ImageUtils.decodeSampledUri(uri, AppConfig.maxImageSize()), MaskedEdit(AdjustMode.Range))
            }
        }
        val menu = binding.adjustPanel.getAdjustMenu()
        menu.listener = SelectiveAdjustListener(this)
        menu.setAdjusts(listOf(AdjustItem(AdjustMode.Range.key, 50f)) + DEFAULT_ADJUST_ITEMS)
        lifecycleScope.launch(block = observeScreenState(this))
        lifecycleScope.launch(block = observeProgressState(this))
        lifecycleScope.launch(block = observeMessageEvents(this))
        lifecycleScope.launch(block = observeErrorEvents(this))
    }

    fun closeEditor() {
        finish()
    }
}
