package ixvelio.app.remove.network.model

/**
 * A LUT filter of the editor's filter menu, as the backend lists them: its [name] and thumbnail,
 * the address of its LUT image ([lutUrl], a 512x512 grid of 8x8 tiles of 64 blue levels), the
 * [category] it is grouped under, and whether it is a [premium] filter.
 */
data class LUTItem(
    val id: String = "",
    val name: String = "",
    val thumbnailUrl: String? = null,
    val lutUrl: String? = null,
    val category: String = "",
    val premium: Boolean = false,
) {
    /** Only a filter with a LUT has a strength to adjust. */
    fun canAdjust(): Boolean = lutUrl != null
}
