/*
 * Collects top-level helpers for the editor: process-wide state (appContext, a lazily built
 * appInfo and a COPPA flag), stream copying, conversion of removed-background image data into
 * Concept objects, menu-item copying, view and Compose layout helpers, text-span cleanup, and
 * walks over semantics and modifier-node trees. appInfo is created by getAppInfo on first use, and
 * only once appContext is set; addEventListener, addEventCallback and stopAll all go through
 * getAppInfo, so they start that initialization. readBytes delegates to copyStream, and the two
 * RemovedImageData converters share one scaling rule. TryNowDialog owns a looping player for as
 * long as it stays in composition.
 */
@file:JvmName("EditorUtils")

package app.editor.util

import A.D0_2
import H.q_2
import J0.y0_2
import Pc.e_2
import Pc.l_2
import U0.H_2
import Vc.G_2
import adjustment.AdjustmentDefaults
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SegmentFinder
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.media3.common.Player
import androidx.savedstate.SavedStateRegistryOwner
import app.ui.helpers.lenientFormat
import nc.m
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowInsets
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.Locale
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.math.roundToInt
import kotlin.reflect.KVariance
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.ui.theme.AppColors
import trynow.TryNowItem

/**
 * Must be set before getAppInfo is first called; while it is null, getAppInfo returns a new,
 * unstored N4.v0_2 on every call.
 */
@JvmField
var appContext: Context? = null

/**
 * Cache filled by getAppInfo; once it is non-null, isAppInfoInitialized is true and every later
 * getAppInfo call returns this same instance.
 */
@JvmField
var appInfo: N4.v0_2? = null

@JvmField
var initialized: Boolean = false

@JvmField
var enabled: Boolean = false

/**
 * Written only by updateCoppaFlag; it is false whenever the options lack a true is_child_directed
 * entry.
 */
@JvmField
var coppaRequired: Boolean = false

/**
 * Calls m() on each job in list order, one after another; an empty list returns without
 * suspending.
 */
suspend fun joinAll(jobs: List<nc.k0_2>) {
    for (job in jobs) {
        job.m()
    }
}

/**
 * Builds a new f1.r_2 whose a and b each come from H_2.c applied to the matching fields of start
 * and stop, with the same fraction for both.
 */
fun lerpRect(start: f1.r_2, stop: f1.r_2, fraction: Float): f1.r_2 =
    f1.r_2(
        H_2.c(start.a, stop.a, fraction),
        H_2.c(start.b, stop.b, fraction)
    )

/**
 * Output order and membership follow AdjustmentDefaults.createItems(), not the receiver. Defaults
 * with no matching id keep their default value, receiver entries with unknown ids are dropped, and
 * with duplicate ids the first entry wins because of firstOrNull.
 */
fun List<LayerAdjust>.toAdjustmentItems(): List<AdjustmentItem> {
    val items = AdjustmentDefaults.createItems()
    for (item in items) {
        val adjust = firstOrNull { it.id == item.id }
        if (adjust != null) {
            item.updateValue(adjust.value)
        }
    }
    return items
}

/**
 * Measures with the given MeasureSpec modes, but a GONE view is measured at 0 by 0 whatever the
 * targets, so it takes no space.
 */
fun View.measureView(
    targetWidth: Int,
    targetHeight: Int,
    widthMode: Int,
    heightMode: Int
) {
    // Shadows the parameter so the GONE branch can overwrite it.
    var targetHeight = targetHeight
    measuredWidth
    measuredHeight
    var width = targetWidth
    // Both sizes become 0 here; the widthMode and heightMode are still used.
    if (visibility == View.GONE) {
        width = 0
        targetHeight = width
    }
    measure(
        View.MeasureSpec.makeMeasureSpec(width, widthMode),
        View.MeasureSpec.makeMeasureSpec(targetHeight, heightMode)
    )

    measuredWidth
    measuredHeight
}

/**
 * Both modes are AT_MOST, so the targets act as upper bounds and the view may report a smaller
 * size.
 */
fun View.measureAtMost(
    targetWidth: Int,
    targetHeight: Int
): Unit = measureView(
    targetWidth = targetWidth,
    targetHeight = targetHeight,
    widthMode = View.MeasureSpec.AT_MOST,
    heightMode = View.MeasureSpec.AT_MOST
)

/**
 * Runs block on a fresh E3.U first and only then copies the builder's b through e into builder.a,
 * so every change the block makes is seen. The result is whatever target.a() builds from those
 * fields.
 */
fun buildFromBuilder(block: E3.U.() -> Unit): E3.T {
    val builder = E3.U()
    builder.block()
    val target = builder.a
    target.a = builder.b
    target.b = builder.c
    target.c = builder.d
    // Always set to false, whatever the block did.
    target.d = false
    target.e = builder.e
    return target.a()
}

// Vertical uses the low 32 bits of the packed size, otherwise the high 32 bits.
fun mainAxisSize(result: q_2, orientation: D0_2): Int =
    (if (orientation == D0_2.Vertical) result.p and 0xffffffffL else result.p shr 32).toInt()

/**
 * Returns the listener's result unchanged; the container view is passed as the view argument.
 */
fun dispatchApplyWindowInsets(
    onApplyWindowInsetsListener: View.OnApplyWindowInsetsListener,
    view: FragmentContainerView,
    insets: WindowInsets,
): WindowInsets {
    val result: WindowInsets = onApplyWindowInsetsListener.onApplyWindowInsets(view, insets)
    return result
}

/**
 * The initial capacity is 8192, or available() when that is larger, so a stream that reports its
 * full size avoids regrowing. Reads to end of stream in 8192-byte chunks; the stream is not closed
 * here.
 */
fun readBytes(stream: InputStream): ByteArray {
    val output = ByteArrayOutputStream(maxOf(8192, stream.available()))
    copyStream(stream, output, 8192)
    return output.toByteArray()
}

/**
 * Resets k and j to the sentinel minimum values, then strips size spans from a. Text that is not
 * Spanned keeps its content and only has the two fields reset.
 */
fun v2.a_2.removeSizeSpans() {
    k = -Float.MAX_VALUE
    j = Int.MIN_VALUE
    val text = a
    if (text is Spanned) {
        // A read-only Spanned is replaced by a mutable SpannableString copy so spans can be
        // removed, and b is cleared along with it.
        if (text !is Spannable) {
            a = SpannableString.valueOf(text)
            b = null
        }
        val spannable = a as Spannable
        // Queries every span type over the whole text but removes only absolute and relative size
        // spans; color, style and other spans stay.
        for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) spannable.removeSpan(span)
        }
    }
}

/**
 * Always fills the available space and centers its content. When imageSize is given (in dp), the
 * child is measured at exactly the Fit-scaled image size. Example: 100x50 dp at density 2 is
 * 200x100 px; with max constraints 400x400 the Fit scale is 2, so the child is 400x200 px. A null
 * imageSize adds no layout step.
 */
@Composable
fun Modifier.resizeWithContentScale(imageSize: Size?): Modifier {
    val density = LocalDensity.current
    val fillModifier = Modifier.fillMaxSize().wrapContentSize()
    var layoutModifier: Modifier? = null
    if (imageSize != null) {
        layoutModifier = Modifier.layout { measurable, constraints ->
            val imageSizePx = with(density) {
                Size(imageSize.width.dp.toPx(), imageSize.height.dp.toPx())
            }
            val scale = ContentScale.Fit.computeScaleFactor(
                imageSizePx,
                Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
            )
            val width = (imageSizePx.width * scale.scaleX).roundToInt()
            val height = (imageSizePx.height * scale.scaleY).roundToInt()
            val placeable = measurable.measure(Constraints.fixed(width, height))
            // Placed at the origin of its own box; centering comes from wrapContentSize in
            // fillModifier.
            layout(width, height) { placeable.place(0, 0) }
        }
    }
    return this.then(fillModifier.then(layoutModifier ?: Modifier))
}

/**
 * -Float.MAX_VALUE is the "no size" sentinel and passes straight through, and unknown types also
 * return it. Type 0 scales by contentHeight, type 1 by viewHeight, and type 2 is absolute.
 * Example: size 0.05 with type 1 and viewHeight 800 gives 40.
 */
fun resolveTextSize(sizeType: Int, size: Float, viewHeight: Int, contentHeight: Int): Float {
    if (size == -Float.MAX_VALUE) {
        return -Float.MAX_VALUE
    }
    return when (sizeType) {
        0 -> size * contentHeight
        1 -> size * viewHeight
        2 -> size
        else -> -Float.MAX_VALUE
    }
}

// Binary search for pos + 1 in f over the first e.size entries; returns the match or the insertion point.
fun G_2.segmentIndex(pos: Int): Int {
    // f must be sorted ascending and hold at least e.size entries. Example: f = [3, 5, 8] with pos
    // 4 looks up 5 and returns 1. With pos 5 it looks up 6, low ends at 2, the search yields -3,
    // and the function returns 2.
    val key = pos + 1
    val index = run {
        var low = 0
        var high = e.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = f[mid]
            when {
                value < key -> low = mid + 1
                value > key -> high = mid - 1
                else -> return@run mid
            }
        }
        -low - 1
    }
    // inv() turns the -(insertion point) - 1 encoding back into the insertion point, so both
    // outcomes are non-negative.
    return if (index >= 0) index else index.inv()
}

/**
 * Prints the full trace, including causes and suppressed exceptions, into memory; the flush makes
 * sure all text reaches the StringWriter before it is read.
 */
fun Exception.stackTraceString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    printWriter.flush()
    return writer.toString()
}

/**
 * scale is the smaller of the two template-to-origin ratios, so the origin box fits the template,
 * and the object box is sized by that same factor. Example: template 1080x1920 and origin
 * 2160x2880 give min(0.5, 0.667) = 0.5, so a 1000x800 object becomes 500x400. The id is the last
 * path segment up to its first dot plus "from_local", for example "photo.v2.png" gives
 * "photofrom_local", or just "from_local" when the path has no segment.
 */
fun RemovedImageData.toObjectConcept(templateAspectRatio: AspectRatio): Concept {
    val scale = minOf(
        templateAspectRatio.width.toFloat() / originBox.width(),
        templateAspectRatio.height.toFloat() / originBox.height()
    )
    val fileName = objecturi.lastPathSegment?.split(".")?.firstOrNull()
    val conceptId = (fileName ?: "") + "from_local"
    val image = Image(objecturi.path, null, objectBox.width() * scale, objectBox.height() * scale)
    return Concept(conceptId, image, null, label, null, Position(), true, true)
}

/**
 * An empty bundle yields null before any extras are built.
 */
fun createSavedStateExtras(bundle: Bundle, owner: ViewModelStoreOwner): CreationExtras? {
    if (bundle.keySet().isEmpty()) {
        return null
    }
    // If owner is not a SavedStateRegistryOwner, the cast throws and the function returns null instead.
    return runCatching {
        // map and extras are the same object; if the cast below fails, the partly filled extras
        // are discarded.
        val extras = MutableCreationExtras()
        val map = extras
        map[DEFAULT_ARGS_KEY] = bundle
        map[VIEW_MODEL_STORE_OWNER_KEY] = owner
        map[SAVED_STATE_REGISTRY_OWNER_KEY] = owner as SavedStateRegistryOwner
        extras
    }.getOrNull()
}

/**
 * Same scaling and id rule as toObjectConcept, but built from originUri and originBox, so the
 * image is the origin box fitted to the template. Example: origin 2160x2880 into 1080x1920 gives
 * 1080x1440.
 */
fun RemovedImageData.toOriginConcept(templateAspectRatio: AspectRatio): Concept {
    val scale = minOf(
        templateAspectRatio.width.toFloat() / originBox.width(),
        templateAspectRatio.height.toFloat() / originBox.height()
    )
    val fileName = originUri.lastPathSegment?.split(".")?.firstOrNull()
    val conceptId = (fileName ?: "") + "from_local"
    val image = Image(originUri.path, null, originBox.width() * scale, originBox.height() * scale)
    return Concept(conceptId, image, null, label, null, Position(), true, true)
}

/**
 * The message is formatted with the argument only when the condition is false, so a passing check
 * does no formatting.
 */
fun checkArgument(argument: Any?, message: String, condition: Boolean) {
    if (!condition) {
        throw A2.U(7, lenientFormat(message, argument), false)
    }
}

/**
 * Depth-first walk that reports scrollable descendants with their depth, bounds and coordinator.
 * Children come from g(false, false, false) and are pushed onto a stack whose last entry is popped
 * first. A reported candidate's subtree is walked by a recursive call at its own depth, while
 * other children have their children pushed at the current depth.
 */
fun visitScrollCandidates(node: R0.m_2, depth: Int, onCandidate: (Q0.j_2) -> Unit) {
    val stack = a0.e_2<R0.m_2>(arrayOfNulls<R0.m_2>(16))
    var children = node.g(false, false, false)
    while (true) {
        stack.d(stack.c, children)
        while (true) {
            if (stack.c == 0) {
                return
            }
            // Removes the last entry, so siblings are visited in reverse of the order g returned
            // them.
            val child = stack.k(stack.c - 1)!!
            // Skipped children, like those with empty bounds below, have no descendants pushed, so
            // their whole subtree is ignored.
            if (K0.l1_2.t(child)) continue
            val config = child.d
            val properties = config.a
            if (properties.c(R0.p_2.i)) continue
            val coordinator = child.c()
                ?: G0.a_2.c("Expected semantics node to have a coordinator.")
            val bounds = B0.c_2.b0(H0.j0_2.f(coordinator))
            // Only bounds with positive width and height count; for example, a = c gives zero
            // width and the child is skipped.
            if (!(bounds.a < bounds.c && bounds.b < bounds.d)) continue
            val scrollAction = com.facebook.appevents.o_2.u(config, R0.i_2.e)
            val scrollRange = properties.g(R0.p_2.t) as R0.h_2?
            if (scrollAction != null && scrollRange != null && scrollRange.b.invoke() > 0f) {
                val childDepth = depth + 1
                onCandidate(Q0.j_2(child, childDepth, bounds, coordinator))
                visitScrollCandidates(child, childDepth, onCandidate)
                continue
            }
            // Loads this child's children; the break returns to the outer loop, which pushes them
            // onto the stack.
            children = child.g(false, false, false)
            break
        }
    }
}

/**
 * Starts at depth 0, so the first level of candidates is reported with depth 1.
 */
fun visitScrollCandidates(node: R0.m_2, onCandidate: (Q0.j_2) -> Unit) {
    visitScrollCandidates(node, 0, onCandidate)
}

/**
 * Passes a no-op callback and l1.o_2(4) to l6.j_2.f, with the message text as content.
 */
@Composable
fun MessageText(message: String) {
    l6.j_2.f({}, l1.o_2(4)) {
        Text(text = message)
    }
}

/**
 * The start-editing button takes all remaining row width through weight. The AI button, with its 8
 * dp gap, is added only when enabledAi is true and is only as wide as its content; both buttons
 * are 56 dp high.
 */
@Composable
fun EditorActionBar(
    enabledAi: Boolean,
    onStartEditingClick: () -> Unit,
    onAiAssistClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = onStartEditingClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .weight(1f),
            shape = RoundedCornerShape(4.dp),
        ) {
            Text(text = "Start editing")
        }

        if (enabledAi) {
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                onClick = onAiAssistClick,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(AppColors.Tertiary.toULong())),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                Text(text = "AI Assist")
            }
        }
    }
}

// Packs the raw bits of the first float into the high 32 bits and the second into the low 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // Masking stops sign extension: -1f has bits 0xBF800000, which would otherwise widen to
    // 0xFFFFFFFFBF800000 and overwrite the high half. Example: packFloats(1f, 2f) is
    // 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun TryNowDialog(
    item: TryNowItem,
    onTryNowClick: (TryNowItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val context = LocalContext.current
    // The resource id becomes the single path segment of an android.resource URI under the fixed
    // authority.
    val uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority("ixvelio.app.remove")
        .appendEncodedPath(item.videoResId.toString())
        .build()
    // Keyed on context, so the player is created, prepared and set to repeat one item only once
    // per context rather than on every recomposition.
    val videoPlayer: ExoPlayer? = remember(context) {
        val exoPlayer = A2.t_2(context).a()
        kotlin.jvm.internal.l_2.c0(exoPlayer, uri)
        exoPlayer.prepare()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer
    }
    videoPlayer!!
    DisposableEffect(videoPlayer) {
        // Releases the player when the dialog leaves composition or the player instance changes.
        onDispose { videoPlayer.release() }
    }
    l6.j_2.f(onDismissRequest, l1.o_2(3)) {
        Column {
            AndroidView(
                factory = { viewContext ->
                    PlayerView(viewContext).apply { this.player = videoPlayer }
                }
            )
            Button(
                onClick = {
                    onTryNowClick(item)
                    onDismissRequest()
                }
            ) {
                Text(text = "Try now")
            }
        }
    }
}

/**
 * With a true is_child_directed entry, the result is true when coppa_required is absent and
 * otherwise equals its stored value. Example: {is_child_directed: true} gives true, and adding
 * coppa_required: false gives false. Without that entry the flag is always false.
 */
fun updateCoppaFlag(options: N4.j_2) {
    coppaRequired = if (options.b.l("is_child_directed")) {
        // Coppa is required by default for child directed traffic flagged by user.
        val coppaKey = "COPPA".lowercase(Locale.ENGLISH) + "_required"
        val values = options.b
        !values.d(coppaKey) || values.l("COPPA".lowercase(Locale.ENGLISH) + "_required")
    } else {
        false
    }
}

/**
 * Calling this initializes appInfo through getAppInfo. The list for a name is created on first
 * use; duplicates are not filtered, so registering the same listener twice adds two entries.
 */
fun addEventListener(name: String, listener: N4.o0_2) {
    val listeners = getAppInfo().o().c
    var list = listeners[name]
    if (list == null) {
        list = ArrayList()
        listeners[name] = list
    }
    list.add(listener)
}

/**
 * Writes to the same per-name map as addEventListener, so both functions add to one shared list.
 */
fun addEventCallback(name: String, callback: N4.o0_2) {
    val listeners = getAppInfo().o().c
    var list = listeners[name]
    if (list == null) {
        list = ArrayList()
        listeners[name] = list
    }
    list.add(callback)
}

/**
 * Adding an exception to itself is ignored, since Throwable.addSuppressed rejects
 * self-suppression. When Yb.a_2.a is below 19, the call goes through the Xb.a_2.a invoker and does
 * nothing if that invoker is null; a null version uses addSuppressed directly.
 */
fun Throwable.addSuppressedException(exception: Throwable) {
    if (this !== exception) {
        val majorVersion = Yb.a_2.a
        if (majorVersion != null && majorVersion < 19) {
            Xb.a_2.a?.invoke(this, exception)
        } else {
            this.addSuppressed(exception)
        }
    }
}

/**
 * ContextThemeWrapper accepts an override only before its resources or assets are first accessed.
 */
fun applyConfigurationOverride(wrapper: ContextThemeWrapper, configuration: Configuration) {
    wrapper.applyOverrideConfiguration(configuration)
}

/**
 * An empty list returns an empty result immediately without suspending; otherwise all values come
 * from nc.e_2 over the deferreds.
 */
suspend fun <T> awaitAll(deferreds: List<nc.J_2<T>>): List<T> {
    if (deferreds.isEmpty()) {
        return emptyList()
    }
    return nc.e_2(deferreds.toTypedArray()).a()
}

/**
 * The new instance is stored in appInfo before the file is read and f runs, so
 * isAppInfoInitialized is already true during that setup. appId is read from adc3/AppInfo under
 * filesDir; when it is present, it is stored both in options.a and under "app_id" in options.b.
 */
fun getAppInfo(): N4.v0_2 {
    if (!isAppInfoInitialized()) {
        val context = appContext ?: return N4.v0_2()
        val info = N4.v0_2()
        appInfo = info
        val appId = l_2.F(context.filesDir.absolutePath + "/adc3/AppInfo").s("appId")
        val options = N4.j_2()
        if (appId != null) {
            options.a = appId
            l_2.w(options.b, "app_id", appId)
        }
        info.f(options)
    }
    return appInfo!!
}

/**
 * Does nothing for an unattached node. Otherwise it looks, from the node's parent entry upward
 * through ancestor layout nodes, for the nearest O0.a_2 and calls its y0 with this node's
 * coordinates and a lambda that forwards to boundsProvider. If none is found it returns without
 * calling boundsProvider.
 */
suspend fun dispatchToNearestParent(node: J0.n_2, boundsProvider: () -> Any?) {
    val modifierNode = node as k0.o_2
    val attached = modifierNode.a_5.n
    if (!attached) {
        return
    }
    if (!attached) {
        G0.a_2.b("visitAncestors called on an unattached node")
    }
    // Walks up the ancestors' node chains until the nearest O0.a_2 node is found.
    var current: k0.o_2? = modifierNode.a_5.e
    var layoutNode: J0.J_2? = J0.g_2.n(node)
    var found: k0.o_2? = null
    search@ while (layoutNode != null) {
        // The aggregate mask d lets a layout node whose chain has no 0x80000 bit be skipped
        // without scanning its entries.
        if (((layoutNode.F.f as k0.o_2).d and 0x80000) != 0) {
            while (current != null) {
                if ((current.c and 0x80000) != 0) {
                    var candidate: k0.o_2? = current
                    var stack: a0.e_2<k0.o_2>? = null
                    while (candidate != null) {
                        if (candidate is O0.a_2) {
                            found = candidate
                            break@search
                        }
                        // A delegating J0.o_2 is searched through its child list. With exactly one
                        // matching child the walk continues into it directly; with more, the
                        // candidate and the children go onto a lazily created stack.
                        if ((candidate.c and 0x80000) != 0 && candidate is J0.o_2) {
                            var child = candidate.p
                            var count = 0
                            while (child != null) {
                                if ((child.c and 0x80000) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = child
                                    } else {
                                        if (stack == null) {
                                            stack = a0.e_2<k0.o_2>(arrayOfNulls<k0.o_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.b(candidate)
                                            candidate = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.f
                            }
                            if (count == 1) continue
                        }
                        // Takes the next candidate from the stack, or from null when no stack was
                        // needed.
                        candidate = J0.g_2.d(stack)
                    }
                }
                current = current.e
            }
        }
        // Moves to the parent layout node and restarts from the head e of its node chain.
        layoutNode = layoutNode.u()
        val nodes = layoutNode?.F
        current = if (nodes != null) nodes.e as J0.B0_2 else null
    }
    val parent = found as O0.a_2? ?: return
    val coordinates = J0.g_2.m(node)
    parent.y0(coordinates) { boundsProvider() }
}

/**
 * Each call builds a new e_2, and only while e_2.d is true.
 */
fun newInstanceIfEnabled(): e_2? = if (e_2.d) e_2() else null

fun hasAppContext(): Boolean = appContext != null

/**
 * The target config is the requested one unless it is null or r4.g_2.q(config) is true, in which
 * case ARGB_8888 is used. An existing bitmap in that config is returned as is when
 * allowInexactSize is set or ec.a_2.j gives exactly 1.0. An undefined size (I4.h_2.c) means the
 * source size.
 */
fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: I4.h_2,
    scale: I4.g_2,
    allowInexactSize: Boolean
): Bitmap {
    // Fast path: if the input drawable is already a bitmap, return it if possible.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        if (bitmap.config == (if (config != null && !r4.g_2.q(config)) config else Bitmap.Config.ARGB_8888)) {
            if (allowInexactSize) {
                return bitmap
            }
            val undefined = I4.h_2.c
            val scaleFactor = ec.a_2.j(
                bitmap.width,
                bitmap.height,
                if (size == undefined) bitmap.width else M4.f_2.e(size.a, scale),
                if (size == undefined) bitmap.height else M4.f_2.e(size.b, scale),
                scale
            )
            if (scaleFactor == 1.0) {
                return bitmap
            }
        }
    }

    // Slow path: draw the drawable on to a new bitmap with the requested config.
    val mutableDrawable = drawable.mutate()

    val bitmapDrawable = mutableDrawable as? BitmapDrawable
    var srcWidth = bitmapDrawable?.bitmap?.width ?: mutableDrawable.intrinsicWidth
    // Drawables with no intrinsic size, which report -1 or 0, are drawn at 512 in that dimension.
    if (srcWidth <= 0) {
        srcWidth = 512
    }
    var srcHeight = bitmapDrawable?.bitmap?.height ?: mutableDrawable.intrinsicHeight
    if (srcHeight <= 0) {
        srcHeight = 512
    }

    val undefined = I4.h_2.c
    val scaleFactor = ec.a_2.j(
        srcWidth,
        srcHeight,
        if (size == undefined) srcWidth else M4.f_2.e(size.a, scale),
        if (size == undefined) srcHeight else M4.f_2.e(size.b, scale),
        scale
    )
    // Example: if ec.a_2.j returns 0.5 for a 400x300 source, the bitmap is C(200.0) by C(150.0).
    val dstWidth = ec.a_2.C(srcWidth * scaleFactor)
    val dstHeight = ec.a_2.C(scaleFactor * srcHeight)

    val resultBitmap = Bitmap.createBitmap(
        dstWidth,
        dstHeight,
        if (config == null || r4.g_2.q(config)) Bitmap.Config.ARGB_8888 else config
    )
    // The bounds are saved and restored around the draw, so drawing at the destination size leaves
    // the drawable's layout unchanged for other users.
    val oldBounds = mutableDrawable.bounds
    val oldLeft = oldBounds.left
    val oldTop = oldBounds.top
    val oldRight = oldBounds.right
    val oldBottom = oldBounds.bottom

    mutableDrawable.setBounds(0, 0, dstWidth, dstHeight)
    mutableDrawable.draw(Canvas(resultBitmap))
    mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return resultBitmap
}

/**
 * A null argument means keep the current value, so no field can be cleared to null through this
 * function. Text items ignore the auto-light arguments, and background items also ignore adjusts.
 */
fun EditorMenuItem.copyWithOverrides(
    isLocked: Boolean? = null,
    isShow: Boolean? = null,
    shadow: LayerShadow? = null,
    outline: LayerOutline? = null,
    transformInfo: LayerTransformInfo? = null,
    adjusts: List<LayerAdjust>? = null,
    autoLightOn: Boolean? = null,
    autoLightUri: Uri? = null,
): EditorMenuItem {
    return when (this) {
        is EditorMenuImageItem -> copy(
            isLocked = isLocked ?: this.isLocked,
            isShow = isShow ?: this.isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo,
            adjusts = adjusts ?: this.adjusts,
            isAutoLightOn = autoLightOn ?: this.isAutoLightOn,
            autoLightUri = autoLightUri ?: this.autoLightUri,
        )

        is EditorMenuTextItem -> copy(
            isLocked = isLocked ?: this.isLocked,
            isShow = isShow ?: this.isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo,
            adjusts = adjusts ?: this.adjusts,
        )

        is EditorMenuBackgroundItem -> copy(
            isLocked = isLocked ?: this.isLocked,
            isShow = isShow ?: this.isShow,
            shadow = shadow ?: this.shadow,
            outline = outline ?: this.outline,
            transformInfo = transformInfo ?: this.transformInfo,
        )
    }
}

/**
 * Writes exactly the count of bytes each read returns, until read returns -1, and returns the
 * total. Neither stream is closed or flushed here.
 */
@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var read = input.read(buffer)
    var total = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        total += read.toLong()
        read = input.read(buffer)
    }
    return total
}

fun isAppInfoInitialized(): Boolean {
    return appInfo != null
}

/**
 * The loop runs over a copy of the values taken while holding manager.a's lock, so s() can change
 * the map without disturbing the loop. Items are stopped in reverse of the map's iteration order,
 * and every value must be an N4.O_2 or the cast throws.
 */
fun stopAll() {
    val manager = getAppInfo().o()
    synchronized(manager.a) {
        val items = ArrayList(manager.a.values)
        Collections.reverse(items)
        for (item in items) {
            (item as N4.O_2).s()
        }
    }
}

fun requireLayoutCoordinator(node: y0_2): J0.k0_2 = J0.g_2.l(node, 16)

/**
 * Granularity 1 uses a word-based finder wrapped in W0.a_2; any other value uses the O3.b_2 finder
 * built from the text and layout.a. The platform call returns null when no segment falls inside
 * the rect.
 */
fun getRangeForRect(layout: V0.k, rect: RectF, granularity: Int, inclusionStrategy: A.J_2): IntArray? {
    val finder: SegmentFinder
    if (granularity == 1) {
        val wordFinder = Td.j0_2(5, layout.g.text, layout.j())
        finder = W0.a_2(wordFinder)
    } else {
        O3.b_2.A()
        finder = O3.b_2.n(O3.b_2.m(layout.g.text, layout.a))
    }
    return layout.g.getRangeForRect(rect, finder, V0.a_2(inclusionStrategy))
}

/**
 * The when has no else branch, so adding a new EditorMenuItem subtype fails to compile until it
 * gets a name here.
 */
fun EditorMenuItem.getTypeName(): String {
    return when (this) {
        is EditorMenuImageItem -> "image"
        is EditorMenuTextItem -> "text"
        is EditorMenuBackgroundItem -> "background"
    }
}

/**
 * Equivalent to KTypeProjection.invariant(type).
 */
fun invariantProjection(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

/**
 * Any Uri other than Uri.EMPTY counts as a mask, even one that points at no file.
 */
val RemovedImageData.hasMask: Boolean
    get() = maskUri != Uri.EMPTY

/**
 * Reads the same flag that decides whether newInstanceIfEnabled returns an instance.
 */
fun isFeatureEnabled(): Boolean = e_2.d
