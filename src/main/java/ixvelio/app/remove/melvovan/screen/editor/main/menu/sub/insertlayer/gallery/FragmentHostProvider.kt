/*
 * On invoke, returns the host activity when mode is 0, and the fragment itself for any other mode.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

class FragmentHostProvider(
    private val mode: Int,
    val fragment: GalleryFragment
) : Function0<Any> {
    override fun invoke(): Any =
        when (mode) {
            0 -> fragment.requireActivity()
            else -> fragment
        }
}
