package gallery

import asset.AssetItem

/** Content type of a list entry by index: for kind 1, the media kind of the asset there. */
class ListItemLambdas(
    private val list: List<*>,
    private val kind: Int
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return when (kind) {
            1 -> (list[index] as AssetItem).type
            // The template image picker's grid: every photo is of one content type.
            2 -> (list[index] as media.GalleryImage).javaClass
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
