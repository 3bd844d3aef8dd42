package app.holder

import androidx.appcompat.widget.ActionMenuView

/*
 * Stand in for ActionMenuView's private fields as R8 named them, read from the real view: z is
 * its item click listener, u its menu builder callback (when it is one of the stand-in callbacks).
 */

val ActionMenuView.z: Any?
    get() = readField(this, "mOnMenuItemClickListener")

val ActionMenuView.u: n.h_2?
    get() = readField(this, "mMenuBuilderCallback") as? n.h_2

private fun readField(view: ActionMenuView, name: String): Any? =
    ActionMenuView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)
