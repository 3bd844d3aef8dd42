package albums

import media.SnapAlbum

/**
 * The albums that the gallery lists and the one whose images it shows.
 */
data class AlbumsState(
    val allAlbums: List<SnapAlbum> = emptyList(),
    val selectedAlbum: SnapAlbum? = null
)
