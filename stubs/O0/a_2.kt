package O0

/**
 * Stands in for Compose foundation's bring-into-view parent node (R8 name O0.a_2): y0 asks it to
 * show a child's bounds; this stand-in has nothing to scroll.
 */
open class a_2 : k0.o_2() {
    open suspend fun y0(coordinates: J0.k0_2, boundsProvider: () -> Any?) {
    }
}
