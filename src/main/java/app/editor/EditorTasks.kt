package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import app.account.AppConfigProvider
import app.account.ImageUtils
import app.auth.SafeApiCall
import analytics.Analytics
import gpu.LookupFilter
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.assistant.view.AssistantViewState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import services.ServiceInfo

/** Asks the backend whether the editor's image holds text, and keeps the answer. */
class TextDetectionTask(private val viewModel: EditorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = ImageUtils.newTempFile()
        ImageUtils.saveUriAsJpeg(viewModel.getInitialUri(), 1024, file)
        val result = SafeApiCall { viewModel.api.detectText(null, file) }.execute()
        if (result is CustomResult.Success<*>) {
            viewModel.hasText.value =
                (result.data as ixvelio.app.remove.network.model.TextDetectionResponse).havingText == true
        }
    }
}

/** Loads the LUT filters of the filter menu. */
class LoadPrimaryTask(private val viewModel: EditorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResultHandler(viewModel).handle()
    }
}

/** Reads the size of the image the editor was opened on. */
class LoadSecondaryTask(private val viewModel: EditorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadOriginalImage()
    }
}

/** Loads the LUT filters again while they have not loaded yet. */
class EnsureStartedTask(private val viewModel: EditorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResultHandler(viewModel).handle()
    }
}

/** Opens [toolGroup] with no tool selected; the assistant reads the image anew. */
class SelectToolGroupTask(
    private val viewModel: EditorViewModel,
    private val toolGroup: EditorTab,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._toolGroup.update { ToolGroupUiState(toolGroup = toolGroup) }
        if (toolGroup == EditorTab.ASSISTANT) {
            LoadBitmapLambda(viewModel)()
        }
    }
}

/** The sticker config from the backend. */
class FetchStickersBlock(private val viewModel: EditorViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> CustomResult<EditorSticker> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): CustomResult<EditorSticker> =
        SafeApiCall { viewModel.api.getStickers() }.execute() as CustomResult<EditorSticker>
}

/** The image as a local file the editor can read again. */
class PrepareUriBlock(
    private val viewModel: EditorViewModel,
    private val uri: Uri?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Uri {
    override suspend fun invoke(scope: CoroutineScope): Uri {
        val source = uri ?: viewModel.getInitialUri()
        val bitmap = ImageUtils.prepareUri(source) ?: return source
        val file = ImageUtils.newTempFile()
        ImageUtils.saveBitmapAsUri(bitmap, file.path, Bitmap.CompressFormat.JPEG) ?: return source
        return Uri.fromFile(file)
    }
}

/** The tools of the tools tab: the editor tools for photos. */
class PrimaryItemsBlock : suspend (FlowCollector<List<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>) {
        PhotoItemsEmitter(collector).run()
    }
}

/** The tools of the editor's toolbar. */
class SecondaryItemsBlock : suspend (FlowCollector<List<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>) {
        collector.emit(AppConfigProvider.getServices().filter { it.isToolbarEditor })
    }
}

/** The tools of the portrait tab. */
class ExtraItemsBlock : suspend (FlowCollector<List<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>) {
        collector.emit(AppConfigProvider.getServices().filter { it.isPortrait })
    }
}

/** The sticker tabs, once. */
class StickerTabsBlock(private val viewModel: EditorViewModel, continuation: Continuation<*>?) : suspend (FlowCollector<List<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Any>>) {
        collector.emit(viewModel.fetchStickerTabs())
    }
}

/** Kind 2: the editor's loading flag. */
class LazyFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> kotlinx.coroutines.flow.MutableStateFlow(false)
        else -> null
    }
}

/** Reads the image at [uri], at most 1024 pixels a side; null when it can't be read. */
class ReadBitmapLambda(private val viewModel: EditorViewModel, private val uri: Uri) {
    operator fun invoke(): Bitmap? = ImageUtils.decodeSampledUri(uri, 1024)
}

/** Logs that the assistant reads an image of this size, then hands the image on. */
class AnalyticsSendBitmapLambda(private val analytics: Analytics, private val bitmap: Bitmap) :
    suspend (FlowCollector<Bitmap>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Bitmap>) {
        val bundle = Bundle()
        bundle.putInt("width", bitmap.width)
        bundle.putInt("height", bitmap.height)
        analytics.tracker.logEvent("ASSIST_ANALYZE", bundle)
        collector.emit(bitmap)
    }
}

/**
 * Shows the assistant's suggestions for the image read: the portrait tools for an upright
 * image, the editor tools otherwise.
 */
class ApplyBitmapLambda(private val viewModel: EditorViewModel, private val objectHandle: Any?) :
    suspend (Bitmap) -> Unit {
    override suspend fun invoke(bitmap: Bitmap) {
        val portrait = bitmap.height > bitmap.width
        val items = AppConfigProvider.getServices().filter { if (portrait) it.isPortrait else it.isEditorTools }
        viewModel._toolGroup.update {
            it.copy(assistantState = AssistantViewState.Loaded(items), isProcessed = true)
        }
    }
}

/**
 * The editor's image with the LUT filter [item] at the strength of [lut] and the [adjustment]
 * applied, saved as a new file; brightness, contrast and saturation adjust from -100 to 100.
 */
class ApplyFilterAndAdjustmentBlock(
    private val viewModel: EditorViewModel,
    private val item: LUTItem?,
    private val adjustment: AdjustState?,
    private val lut: LutSelection?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Uri {
    override suspend fun invoke(scope: CoroutineScope): Uri {
        val source = lut?.uri ?: viewModel._state.value.image
        var bitmap = ImageUtils.decodeSampledUri(source, 2048) ?: return source
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val lutUrl = item?.lutUrl
        if (lutUrl != null) {
            // The LUT at its own size, as its PNG holds it: a rescaled or recompressed LUT maps colours wrong.
            val table = image.loadBitmap(viewModel.context, Uri.parse(lutUrl))
            if (table != null) LookupFilter().apply(bitmap, table, (lut?.strength ?: 100f) / 100f)
        }
        if (adjustment != null) bitmap = applyAdjustment(bitmap, adjustment.values)
        val file = ImageUtils.newTempFile()
        return ImageUtils.saveBitmapAsUri(bitmap, file.path, Bitmap.CompressFormat.JPEG)?.let { Uri.fromFile(file) }
            ?: source
    }
}

/** [bitmap] with [values] applied: brightness, contrast and saturation, each from -100 to 100; other keys are left out. */
fun applyAdjustment(bitmap: Bitmap, values: Map<String, Float>): Bitmap {
    val matrix = ColorMatrix()
    for ((key, value) in values) {
        when (key.lowercase()) {
            "brightness" -> matrix.postConcat(ColorMatrix().apply {
                val v = value * 2.55f
                set(floatArrayOf(1f, 0f, 0f, 0f, v, 0f, 1f, 0f, 0f, v, 0f, 0f, 1f, 0f, v, 0f, 0f, 0f, 1f, 0f))
            })
            "contrast" -> matrix.postConcat(ColorMatrix().apply {
                val s = 1f + value / 100f
                val o = 128f * (1f - s)
                set(floatArrayOf(s, 0f, 0f, 0f, o, 0f, s, 0f, 0f, o, 0f, 0f, s, 0f, o, 0f, 0f, 0f, 1f, 0f))
            })
            "saturation" -> matrix.postConcat(ColorMatrix().apply { setSaturation(1f + value / 100f) })
        }
    }
    val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    Canvas(out).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
    return out
}

