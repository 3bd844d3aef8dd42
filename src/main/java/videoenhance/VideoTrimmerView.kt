package videoenhance

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The views of the trimmer: the player and the label of the longest length. */
class VideoTrimmerBinding(val player: VideoPlayerView, val maxDurationText: TextView, val tooltip: TextView)

/**
 * Plays a video and keeps the part of it to enhance, [trimStartMs] to [trimEndMs], at most
 * [maxDurationMs] long.
 */
class VideoTrimmerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding = VideoTrimmerBinding(VideoPlayerView(context, null), TextView(context), TextView(context))

    /** The video's length; 0 until it loaded. */
    var durationMs = 0L
        private set

    var trimStartMs = 0L

    var trimEndMs = 0L

    var maxDurationMs = Long.MAX_VALUE

    /** Whether the hint on trimming shows. */
    var showTooltip = false
        set(value) {
            field = value
            binding.tooltip.visibility = if (value) VISIBLE else GONE
        }

    init {
        orientation = VERTICAL
        addView(binding.player, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(binding.maxDurationText)
        addView(binding.tooltip)
        binding.tooltip.visibility = GONE
        binding.player.setLoadVideoCompleteListener { duration ->
            durationMs = duration.toLong()
            trimStartMs = 0L
            trimEndMs = durationMs
            refreshTrimRange()
        }
    }

    fun setVideoUri(uri: Uri) {
        binding.player.setVideoUri(uri)
    }

    /** Keeps the trim range inside the video and no longer than [maxDurationMs]. */
    fun refreshTrimRange() {
        trimStartMs = trimStartMs.coerceIn(0L, durationMs)
        trimEndMs = trimEndMs.coerceIn(trimStartMs, durationMs)
        if (trimEndMs - trimStartMs > maxDurationMs) trimEndMs = trimStartMs + maxDurationMs
    }

    fun pause() {
        binding.player.pause()
    }

    fun release() {
        binding.player.release()
    }
}

/** The premium badge: shown to users without premium. */
class ProBadgeView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun setPro(isPro: Boolean) {
        visibility = if (isPro) GONE else VISIBLE
    }
}
