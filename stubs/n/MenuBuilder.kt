package n

import android.view.MenuItem

/*
 * Stand in for AppCompat's menu internals as R8 named them (MenuBuilder, SubMenuBuilder and
 * their callbacks), which R8 merged into the app's callback holder.
 */

/** A menu (MenuBuilder): l is its root menu, d closes it. */
open class j_2 {
    var isClosed = false
        private set

    open fun l(): j_2 = this

    fun d(allMenusAreClosing: Boolean) {
        isClosed = true
    }
}

/** A sub-menu (SubMenuBuilder): z is the menu it opens from, A the item that opens it. */
class C_2(@JvmField val z: j_2, @JvmField val A: MenuItem?) : j_2() {
    override fun l(): j_2 = z.l()
}

/** MenuPresenter.Callback: b when a menu closes, f when a sub-menu opens (true if handled). */
interface v_2 {
    fun b(menu: j_2, allMenusAreClosing: Boolean)

    fun f(subMenu: j_2): Boolean
}

/** MenuBuilder.Callback: d when an item is picked (true if handled), l when the menu mode changes. */
interface h_2 {
    fun d(menu: j_2, item: MenuItem): Boolean

    fun l(menu: j_2)
}
