package util

import android.view.View
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A coroutine scope on the main thread that lives while the view is attached to a window; it is
 * cancelled when the view is detached, and a new one is made on the next use.
 */
val View.viewScope: CoroutineScope
    get() {
        (getTag(R.id.view_scope) as? CoroutineScope)?.let { return it }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        setTag(R.id.view_scope, scope)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit

            override fun onViewDetachedFromWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                scope.cancel()
                if (view.getTag(R.id.view_scope) === scope) view.setTag(R.id.view_scope, null)
            }
        })
        return scope
    }
