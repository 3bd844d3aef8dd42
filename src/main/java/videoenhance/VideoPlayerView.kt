/*
 * Stacks a thumbnail image over a VideoView. Once a video is prepared, the thumbnail hides,
 * playback starts and loops, and the duration goes to the load listener. Callers set the URI,
 * pause and release through this view.
 */
package videoenhance

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

/**
 * Plays a video, looping, with its thumbnail shown until the video is ready. The load listener
 * gets the video's duration in milliseconds.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val videoView = VideoView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    /**
     * Added after the video view, so it draws on top of it until hidden.
     */
    private val thumbnailView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var loadCompleteListener: ((Int) -> Unit)? = null

    init {
        // Runs once a video set by setVideoUri is ready. Nothing makes the thumbnail visible
        // again, so later videos show no thumbnail.
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            thumbnailView.visibility = GONE
            videoView.start()
            loadCompleteListener?.invoke(player.duration)
        }
    }

    fun setLoadVideoCompleteListener(listener: (Int) -> Unit) {
        loadCompleteListener = listener
    }

    fun setThumbnail(bitmap: Bitmap) {
        thumbnailView.setImageBitmap(bitmap)
    }

    fun setVideoUri(uri: Uri) {
        videoView.setVideoURI(uri)
    }

    fun pause() {
        videoView.pause()
    }

    fun release() {
        videoView.stopPlayback()
    }
}
