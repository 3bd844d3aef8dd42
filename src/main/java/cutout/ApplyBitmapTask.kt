package cutout

import android.graphics.Bitmap
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Puts [bitmap] in the cut-out editor as its image. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplyBitmapTask(
    viewModel: MelvoVanRemoveBackgroundMainEditorViewModel,
    bitmap: Bitmap,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.bitmap.emit(bitmap)
}
