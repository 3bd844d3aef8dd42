/*
 * Reruns collectAlbumImages each time the fragment reaches STARTED, and cancels that collection
 * whenever it drops below STARTED.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import media.SnapAlbum

suspend fun GalleryFragment.collectWhenStarted(album: SnapAlbum) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAlbumImages(album)
    }
}
