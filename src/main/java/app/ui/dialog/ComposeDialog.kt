/*
 * A dialog that shows its content inside a Router layout and opens on a themed context picked by
 * decorFitsSystemWindows. The init block sets up the window, builds the Router and copies the host
 * view's view-tree owners onto it. It then hands every adjustable setting to updateParameters,
 * which can be called again whenever the properties change. The platform cancel path does nothing
 * here, so closing goes through onDismissRequest: an Escape key-up or a touch outside the first
 * child of dialogLayout calls it, gated by dialogProperties.
 */
package app.ui.dialog

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import shared.IndexedOutlineProvider
import java.util.UUID
import kotlin.math.roundToInt

class ComposeDialog(
    onDismissRequest: () -> Unit,
    dialogProperties: DialogProperties,
    val hostView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
) : ComponentDialog(
    ContextThemeWrapper(
        hostView.context,
        if (dialogProperties.decorFitsSystemWindows) 2132082987 else 2132083042
    ),
    0
) {
    /**
     * Replaced on every updateParameters call; onKeyUp and onTouchEvent read it when the event
     * arrives, so they always invoke the latest callback.
     */
    var onDismissRequest: () -> Unit = onDismissRequest
    /**
     * Replaced on every updateParameters call; onKeyUp reads dismissOnBackPress and onTouchEvent
     * reads dismissOnClickOutside from it, so a new value takes effect on the next event.
     */
    var dialogProperties: DialogProperties = dialogProperties

    /**
     * Assigned once in init and used as the content view; it also stores the last applied
     * usePlatformDefaultWidth, decorFitsSystemWindows and hasCalledSetLayout that updateParameters
     * compares against.
     */
    val dialogLayout: Router

    init {
        // All setup below needs the window, so a missing one fails at once with
        // IllegalStateException.
        val window = window ?: error("Dialog has no window")

        // Initial setup
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        WindowCompat.setDecorFitsSystemWindows(window, dialogProperties.decorFitsSystemWindows)

        window.setGravity(Gravity.CENTER)

        // The Router receives the dialog's window; updateParameters later resizes the window
        // through dialogLayout.window.
        dialogLayout = Router(context, window).apply {
            // Tag identifying this dialog
            setTag(2131362084, "Dialog:$dialogId")
            // Let children draw outside their bounds
            clipChildren = false
            // Elevation of 8 dp
            elevation = with(density) { 8.dp.toPx() }
            outlineProvider = IndexedOutlineProvider(2)
        }

        // Disable clipping down the decor view hierarchy
        (window.decorView as? ViewGroup)?.let { disableClipping(it) }

        setContentView(dialogLayout)
        // Done after setContentView. Compose content inside dialogLayout looks these owners up
        // through the view tree, so it shares the host's lifecycle, view-model store and
        // saved-state registry.
        dialogLayout.setViewTreeLifecycleOwner(hostView.findViewTreeLifecycleOwner())
        dialogLayout.setViewTreeViewModelStoreOwner(hostView.findViewTreeViewModelStoreOwner())
        dialogLayout.setViewTreeSavedStateRegistryOwner(hostView.findViewTreeSavedStateRegistryOwner())

        // Initial property setup
        updateParameters(onDismissRequest, dialogProperties, layoutDirection)

        // With this dialog as the lifecycle owner, the callback is only active while the dialog's
        // lifecycle is at least STARTED.
        onBackPressedDispatcher.addCallback(this, onBackPressed = DismissLambda(this, 1))
    }

    /**
     * Stores the new callback and properties, then applies the secure flag, layout direction,
     * window size, touch-outside setting and soft-input mode. Init calls it once, and later calls
     * re-apply everything except the window size, which changes only when the width mode or decor
     * fit changes.
     */
    fun updateParameters(
        onDismissRequest: () -> Unit,
        dialogProperties: DialogProperties,
        layoutDirection: LayoutDirection
    ) {
        this.onDismissRequest = onDismissRequest
        this.dialogProperties = dialogProperties

        val secureFlagPolicy = dialogProperties.securePolicy

        val shouldApplySecureFlag = when (secureFlagPolicy) {
            SecureFlagPolicy.SecureOff -> false
            SecureFlagPolicy.SecureOn -> true
            SecureFlagPolicy.Inherit -> SecureFlags.isSecure(hostView)
        }

        // Init already required a window, so this non-null assertion relies on that check.
        val window = window!!
        // setFlags changes only the bits in the mask. FLAG_SECURE.inv() has no FLAG_SECURE bit, so
        // the else branch clears the flag. Under Inherit the dialog copies hostView's secure state.
        window.setFlags(
            if (shouldApplySecureFlag) {
                WindowManager.LayoutParams.FLAG_SECURE
            } else {
                WindowManager.LayoutParams.FLAG_SECURE.inv()
            },
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Ordinal 0 maps to LTR and 1 to RTL; any other ordinal throws NoWhenBranchMatchedException.
        val layoutDirection1 = when (layoutDirection.ordinal) {
            0 -> View.LAYOUT_DIRECTION_LTR
            1 -> View.LAYOUT_DIRECTION_RTL
            else -> throw NoWhenBranchMatchedException()
        }
        dialogLayout.setLayoutDirection(layoutDirection1)
        val hasCalledSetLayout = dialogLayout.hasCalledSetLayout
        val decorFitsSystemWindows = dialogProperties.decorFitsSystemWindows
        val usePlatformDefaultWidth = dialogProperties.usePlatformDefaultWidth
        // On the first call hasCalledSetLayout is false, so layoutChanged is true. On a later call
        // with the same width mode and decor fit it is false and setLayout is skipped.
        val layoutChanged = !(hasCalledSetLayout &&
            usePlatformDefaultWidth == dialogLayout.usePlatformDefaultWidth &&
            decorFitsSystemWindows == dialogLayout.decorFitsSystemWindows)
        // Stored after the comparison above, so the next call compares against the values applied
        // now.
        dialogLayout.usePlatformDefaultWidth = usePlatformDefaultWidth
        dialogLayout.decorFitsSystemWindows = decorFitsSystemWindows
        if (layoutChanged) {
            val layoutWindow = dialogLayout.window
            val attributes = layoutWindow.attributes
            val width = if (usePlatformDefaultWidth) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                WindowManager.LayoutParams.MATCH_PARENT
            }
            // Example: usePlatformDefaultWidth true gives WRAP_CONTENT. If the window already has
            // that width and setLayout has run before, nothing is done. On the first call
            // hasCalledSetLayout is false, so setLayout always runs.
            if (width != attributes.width || !dialogLayout.hasCalledSetLayout) {
                // The height stays WRAP_CONTENT in both width modes.
                layoutWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                dialogLayout.hasCalledSetLayout = true
            }
        }

        // The platform's touch-outside handling ends in cancel(), which is a no-op here, so
        // touches outside actually close the dialog only through the check in onTouchEvent.
        setCanceledOnTouchOutside(dialogProperties.dismissOnClickOutside)
        // Unspecified when the decor fits system windows; otherwise resize before API 31, nothing from API 31
        this.window?.setSoftInputMode(
            if (decorFitsSystemWindows) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
            } else {
                // Build.VERSION_CODES.S is API 31.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                } else {
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                }
            }
        )
    }

    /**
     * Platform paths that cancel the dialog, such as the touch-outside handling in
     * super.onTouchEvent, therefore leave it open; closing is left to onDismissRequest.
     */
    override fun cancel() {
        // Intentionally does nothing
    }

    override fun onKeyUp(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the Escape key counts here, and only as a tracked key-up that was not canceled.
        // Every other key-up, or the case where dismissOnBackPress is false, goes to the default
        // handling.
        if (dialogProperties.dismissOnBackPress && event.isTracking && !event.isCanceled && keyCode == KeyEvent.KEYCODE_ESCAPE) {
            onDismissRequest.invoke()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The default handling runs first, which may call the no-op cancel(). Its result is
        // returned unless the outside-touch check below dismisses the dialog.
        val result = super.onTouchEvent(event)
        if (dialogProperties.dismissOnClickOutside) {
            val x = event.x
            val y = event.y
            // NaN or infinite coordinates, or a dialogLayout with no child, count as outside. The
            // bounds are the first child's box offset by dialogLayout's own left and top.
            val insideBounds = !x.isInfinite() && !x.isNaN() && !y.isInfinite() && !y.isNaN() &&
                (dialogLayout.getChildAt(0)?.let { firstChild ->
                    val left = dialogLayout.left + firstChild.left
                    val top = dialogLayout.top + firstChild.top
                    val right = left + firstChild.width
                    val bottom = top + firstChild.height
                    // Both ends are inclusive. Example: dialogLayout at left 0, top 100, with a
                    // child at left 20, top 0, width 200, height 50, gives x 20..220 and y
                    // 100..150. A touch at (10, 120) is outside, so onDismissRequest runs and the
                    // method returns true.
                    event.x.roundToInt() in left..right && event.y.roundToInt() in top..bottom
                } ?: false)
            if (!insideBounds) {
                onDismissRequest.invoke()
                return true
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun disableClipping(viewGroup: ViewGroup) {
            // Set before the Router check, so the Router itself also stops clipping while its
            // children keep their own setting.
            viewGroup.clipChildren = false
            if (viewGroup is Router) {
                // The dialog's own layout is reached, stop here
                return
            }
            // Walks depth-first, recursing only into children that are ViewGroups.
            for (i in 0 until viewGroup.childCount) {
                viewGroup.getChildAt(i)?.let { child ->
                    if (child is ViewGroup) {
                        disableClipping(child)
                    }
                }
            }
        }
    }
}
