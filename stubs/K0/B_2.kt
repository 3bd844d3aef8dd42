package K0

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup

/**
 * Stands in for Compose UI's AndroidComposeView (R8 name K0.B_2): f and e hand a key or touch event
 * to the view; its views handler maps AndroidView holders to their layout nodes and back.
 */
abstract class B_2(context: Context) : ViewGroup(context) {
    abstract fun `getAndroidViewsHandler$ui_release`(): ViewsHandler

    abstract class ViewsHandler(context: Context) : ViewGroup(context) {
        val holderToLayoutNode = HashMap<k1.r_2, Any?>()
        val layoutNodeToHolder = HashMap<Any?, k1.r_2>()
    }

    companion object {
        @JvmStatic
        fun f(view: B_2, event: KeyEvent): Any? = view.dispatchKeyEvent(event)

        @JvmStatic
        fun e(view: B_2, event: MotionEvent): Any? = view.dispatchTouchEvent(event)
    }
}
