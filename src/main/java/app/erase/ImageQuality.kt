package app.erase

/** The size an erase result is saved at: HIGH caps the longest side at [value], BEST keeps the full size. */
enum class ImageQuality(val value: Int) {
    HIGH(2048),
    BEST(Int.MAX_VALUE),
}
