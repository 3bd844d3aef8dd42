package H

/** Stands in for a Compose foundation state (R8 name H.z_2): d.f holds its current ic.g_2. */
class z_2(@JvmField val d: Holder) {
    class Holder(@JvmField val f: androidx.compose.runtime.D_2)
}
