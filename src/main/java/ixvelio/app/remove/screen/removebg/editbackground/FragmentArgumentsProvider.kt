/*
 * For kind 0, supplies the fragment's arguments Bundle and throws IllegalStateException when none
 * were set; for any other kind, supplies the fragment itself.
 */
package ixvelio.app.remove.screen.removebg.editbackground

class FragmentArgumentsProvider(
    val fragment: EditBackgroundFragment,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val arguments = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
                return arguments
            }

            else -> {
                return fragment
            }
        }
    }
}
