package A

/** Stands in for Compose foundation's layout orientation (R8 name A.D0_2). */
enum class D0_2 {
    Horizontal,
    Vertical,
}
