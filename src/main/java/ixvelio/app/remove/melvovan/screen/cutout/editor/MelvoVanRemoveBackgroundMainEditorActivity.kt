package ixvelio.app.remove.melvovan.screen.cutout.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The template editor's cut-out screen: shows the cut-out image its view model holds. */
class MelvoVanRemoveBackgroundMainEditorActivity : AppCompatActivity() {
    val viewModel: MelvoVanRemoveBackgroundMainEditorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        setContentView(image)
        lifecycleScope.launch { viewModel.bitmap.filterNotNull().collect { image.setImageBitmap(it) } }
    }

    /** The refine views of the cut-out: the remove-background editor's layout. */
    val binding: app.holder.RemoveBackgroundMainEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        app.holder.RemoveBackgroundMainEditorBinding.inflate(layoutInflater, null, false)
    }

    /** Sets the refine brush's size and shows it on the size preview. */
    fun setBrushSize(size: Int) {
        binding.editorView.brushSize = size
        binding.brushSizePreview.text = size.toString()
    }

    fun updateBrushSize(size: Int) = setBrushSize(size)

    /** Shows the editor state (UpdateUiCollector feeds each one): the refine view draws with its brush. */
    fun updateUi(model: editor.MainEditorUiModel) {
        binding.editorView.setBrushMode(model.brushMode)
    }
}

/** The cut-out image of [MelvoVanRemoveBackgroundMainEditorActivity]. */
class MelvoVanRemoveBackgroundMainEditorViewModel : ViewModel() {
    val bitmap = MutableStateFlow<Bitmap?>(null)

    /** The refine editor's state. */
    val editorUiState = MutableStateFlow(editor.MainEditorUiModel())
}
