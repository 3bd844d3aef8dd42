package androidx.appcompat.widget

import android.view.MenuItem
import androidx.core.view.MenuHostHelper

/*
 * Stand in for AppCompat widget internals as R8 named them, which R8 merged into the app's
 * callback holder.
 */

/** ActionMenuPresenter: c is its menu, e the callback told when its menus open and close. */
class k {
    @JvmField
    var c: n.j_2? = null

    @JvmField
    var e: n.v_2? = null
}

/**
 * Toolbar's listener of its menu view: a is the toolbar, whose G (its MenuHostHelper, a being
 * onMenuItemSelected) handles a picked item.
 */
class o1_2(@JvmField val a: Host) : ActionMenuView.OnMenuItemClickListener {
    class Host(@JvmField val G: MenuItemHandler)

    class MenuItemHandler(private val helper: MenuHostHelper) {
        fun a(item: MenuItem): Boolean = helper.onMenuItemSelected(item)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = a.G.a(item)
}

/** A component of eight slots, b to h filled by its builder. */
class A1_2(@JvmField val a: Int) {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
}
