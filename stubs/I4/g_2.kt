package I4

/** Stands in for Coil's scale mode as R8 merged it: fill the target, or fit inside it. */
enum class g_2 {
    FILL,
    FIT,
}
