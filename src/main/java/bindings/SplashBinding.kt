/*
 * Inflates the splash layout and keeps its FrameLayout root and background image, so the splash
 * screen can set the root as content and reach the image directly.
 */
package bindings

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/**
 * View binding of layout activity_splash, written by hand: no ViewBinding generator runs here.
 */
class SplashBinding(
    private val rootView: FrameLayout,
    val backgroundImage: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SplashBinding {
            // No parent is passed, so the root's layout params come from the XML alone; a
            // non-FrameLayout root fails this cast.
            val root = inflater.inflate(R.layout.activity_splash, null, false) as FrameLayout
            return SplashBinding(root, ViewCompat.requireViewById(root, R.id.background_image))
        }
    }
}
