package ixvelio.app.remove.screen.selective

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.SelectiveEditorBinding
import kotlinx.coroutines.launch

/**
 * The selective adjust screen: the canvas with its mask board and the adjust panel, driven by
 * [SelectiveEditorViewModel].
 */
class SelectiveEditorActivity : AppCompatActivity() {

    val viewModel: SelectiveEditorViewModel by viewModels()

    lateinit var binding: SelectiveEditorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectiveEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch(block = observeScreenState(this))
        lifecycleScope.launch(block = observeProgressState(this))
        lifecycleScope.launch(block = observeMessageEvents(this))
        lifecycleScope.launch(block = observeErrorEvents(this))
    }

    fun closeEditor() {
        finish()
    }
}
