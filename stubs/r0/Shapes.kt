package r0

import androidx.compose.ui.unit.LayoutDirection

/** Stands in for Compose's Shape as R8 named it (r0.N_2): f makes the outline for a size, direction and density. */
abstract class N_2 {
    abstract fun f(size: Any?, layoutDirection: LayoutDirection, density: Any?): Any?
}

/** Stands in for a Compose shader brush as R8 merged it (r0.C_2): b is its shader source. */
class C_2(@JvmField val b: Any?)

/** Stands in for a Compose image or brush source as R8 named it (r0.h_2). */
abstract class h_2

/** Stands in for Compose's DrawStyle as R8 named it (r0.o_2). */
abstract class o_2
