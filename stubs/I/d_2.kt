package I

/** Stands in for a Compose foundation state (R8 name I.d_2): d.f holds the state whose value is its ic.g_2. */
class d_2(@JvmField val d: Holder) {
    class Holder(@JvmField val f: Any?)
}
