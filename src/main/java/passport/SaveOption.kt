package passport

/** How a passport photo is saved: the free way or the pro way. */
enum class SaveOption {
    FREE,
    PRO,
}
