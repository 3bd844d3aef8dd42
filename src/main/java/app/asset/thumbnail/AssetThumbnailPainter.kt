/*
 * A Compose Painter that loads a media thumbnail for whatever AssetItem is put in requestState and
 * draws it at its laid-out size. Once remembered, it starts a main-thread coroutine scope that
 * watches requestState, marks the painter Loading, and loads the bitmap on the IO dispatcher,
 * using ContentResolver.loadThumbnail on API 29+ or the MediaStore thumbnail tables before that.
 * Each Success or Failure passes through updateState, which records it, picks the delegate painter
 * that onDraw draws, and notifies onStateChanged. Forgetting or abandoning cancels the scope, so
 * loading happens only between onRemembered and onForgotten or onAbandoned. Alpha and color filter
 * are stored and handed to the delegate at draw time.
 */
package app.asset.thumbnail

import android.content.Context
import android.os.Build
import android.os.Trace
import android.provider.MediaStore
import android.util.Size as AndroidSize
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import asset.AssetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssetThumbnailPainter(
    private val context: Context,
    private val mode: ThumbnailMode,
) : Painter(), RememberObserver {
    private val sizeState = MutableStateFlow(Size.Zero)
    /**
     * Non-null only while the painter is remembered; updateState also reads it as the flag that
     * gates lifecycle forwarding to delegates.
     */
    private var scope: CoroutineScope? = null
    /**
     * Compose state read by onDraw and intrinsicSize, so a write from updateState triggers a
     * redraw; null draws nothing.
     */
    private val painterState = mutableStateOf<Painter?>(null)
    private var currentPainter: Painter? = null
    private var alpha by mutableFloatStateOf(1.0f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)
    /**
     * Plain copy of the latest state, which updateState compares against the incoming one;
     * stateHolder mirrors it for observers.
     */
    private var state: PainterState = PainterState.Empty
    private val stateHolder = mutableStateOf<PainterState>(state)
    /**
     * Setting a non-null item starts a reload; null is filtered out and leaves the current image
     * in place.
     */
    val requestState = mutableStateOf<AssetItem?>(null)
    var onStateChanged: ((PainterState) -> Unit)? = null

    /**
     * Returning true tells Compose this painter applies alpha itself, so the value reaches the
     * delegate in onDraw rather than through a layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Stays Unspecified until a delegate exists, so layout does not size itself to an image that
     * has not loaded.
     */
    override val intrinsicSize: Size
        get() = painterState.value?.intrinsicSize ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        // Recorded before the early return, so the size is captured even while no delegate is set.
        sizeState.value = size
        val painter = painterState.value ?: return
        with(painter) {
            draw(size = size, alpha = alpha, colorFilter = colorFilter)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onRemembered() {
        Trace.beginSection("AssetThumbnailPainter.onRemembered")
        try {
            // Makes a repeated onRemembered a no-op while a scope is still alive.
            if (scope == null) {
                // SupervisorJob keeps one failed child from cancelling the scope; Main.immediate
                // runs state updates on the main thread without an extra dispatch when already
                // there.
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { this.scope = it }
                (currentPainter as? RememberObserver)?.onRemembered()
                // mapLatest cancels the block for the previous request when a new one arrives, so
                // the result of a stale load is dropped rather than shown.
                scope.launch {
                    // Reloads the thumbnail whenever a new request is set
                    snapshotFlow { requestState.value }
                        .filterNotNull()
                        .mapLatest { request ->
                            // This call runs on the main thread, before the blocking load.
                            updateState(this@AssetThumbnailPainter, PainterState.Loading)
                            // The blocking ContentResolver calls run on IO; the block's value,
                            // Success or Failure, is what mapLatest emits.
                            withContext(Dispatchers.IO) {
                                try {
                                    val bitmap =
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            // The target is a square based on screen width, e.g. a
                                            // 1080 px wide screen asks for 1080x1080 for images
                                            // and 360x360 for videos.
                                            val width = when (mode) {
                                                ThumbnailMode.Image -> context.resources.displayMetrics.widthPixels
                                                ThumbnailMode.Video -> context.resources.displayMetrics.widthPixels / 3
                                            }
                                            context.contentResolver.loadThumbnail(
                                                request.uri, AndroidSize(width, width), null
                                            )
                                        } else
                                            when (mode) {
                                                // The pre-Q path uses the mode to pick the image or
                                                // video store, with FULL_SCREEN_KIND or MINI_KIND.
                                                ThumbnailMode.Image -> MediaStore.Images.Thumbnails.getThumbnail(
                                                    context.contentResolver, request.id,
                                                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, null
                                                )
                                                ThumbnailMode.Video -> MediaStore.Video.Thumbnails.getThumbnail(
                                                    context.contentResolver, request.id,
                                                    MediaStore.Video.Thumbnails.MINI_KIND, null
                                                )
                                            }
                                    // Low filter quality is used when the bitmap is scaled to the
                                    // draw size.
                                    PainterState.Success(
                                        BitmapPainter(bitmap.asImageBitmap(), filterQuality = FilterQuality.Low)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // The failure carries the exception message, or an empty
                                    // string when it has none.
                                    PainterState.Failure(e.message.orEmpty())
                                }
                            }
                        }
                        .collect { updateState(this@AssetThumbnailPainter, it) }
                }
            }
        } finally {
            // Ending in finally keeps the trace sections balanced even if setup throws.
            Trace.endSection()
        }
    }


    override fun onAbandoned() {
        // Cancelling stops any pending load; clearing to null lets a later onRemembered start a
        // fresh scope.
        scope?.cancel()
        scope = null
        (currentPainter as? RememberObserver)?.onAbandoned()
    }

    override fun onForgotten() {
        scope?.cancel()
        scope = null
        (currentPainter as? RememberObserver)?.onForgotten()
    }

    companion object {
        /**
         * Runs on the main thread both for Loading and for collected results, so the fields below
         * are updated from one thread.
         */
        private fun updateState(painter: AssetThumbnailPainter, newState: PainterState) {
            val previousState = painter.state
            painter.state = newState
            painter.stateHolder.value = newState

            // Only a Success that follows Loading, Empty or Failure is wrapped in ImagePainter;
            // any other case, including Success after Success, falls back to newState.toPainter().
            var targetPainter: Painter? =
                if (newState is PainterState.Success && previousState.let { it is PainterState.Loading || it is PainterState.Empty || it is PainterState.Failure }) {
                    ImagePainter(newState.painter)
                } else {
                    null
                }

            if (targetPainter == null) {
                targetPainter = newState.toPainter()
            }

            painter.currentPainter = targetPainter
            painter.painterState.value = targetPainter

            // Lifecycle callbacks move from the old delegate to the new one only while remembered
            // and only when the two painters are different instances.
            if (painter.scope != null && previousState.toPainter() !== newState.toPainter()) {
                (previousState.toPainter() as? RememberObserver)?.onForgotten()
                (newState.toPainter() as? RememberObserver)?.onRemembered()
            }

            // Called last, so the listener sees state, stateHolder and the delegate already
            // updated.
            painter.onStateChanged?.invoke(newState)
        }
    }

    /** The painter's state, observable (DispatchingAction kind 13 reads it). */
    val uiState: androidx.compose.runtime.State<PainterState>
        get() = stateHolder
}
