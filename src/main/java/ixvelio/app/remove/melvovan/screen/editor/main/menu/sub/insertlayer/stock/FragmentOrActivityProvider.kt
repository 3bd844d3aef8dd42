/*
 * Supplies either the host activity or the fragment itself on each call: typeInvoke 0 returns
 * requireActivity(), and any other value returns the fragment.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

class FragmentOrActivityProvider(val fragment: StockLayerFragment, val typeInvoke: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.typeInvoke) {
            0 -> {
                fragment.requireActivity()
            }
            else -> {
                fragment
            }
        }
    }
}
