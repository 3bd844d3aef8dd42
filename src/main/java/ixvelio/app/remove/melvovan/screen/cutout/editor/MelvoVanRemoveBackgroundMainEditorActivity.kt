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
}

/** The cut-out image of [MelvoVanRemoveBackgroundMainEditorActivity]. */
class MelvoVanRemoveBackgroundMainEditorViewModel : ViewModel() {
    val bitmap = MutableStateFlow<Bitmap?>(null)
}
