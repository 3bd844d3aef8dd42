package videoenhance

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.slider.RangeSlider

/** The views of the trimmer: the player, the label of the longest length, the hint and the trim handles. */
class VideoTrimmerBinding(val player: VideoPlayerView, val maxDurationText: TextView, val tooltip: TextView, val handles: RangeSlider)

/**
 * Plays a video and keeps the part of it to enhance, [trimStartMs] to [trimEndMs], at most
 * [maxDurationMs] long.
 */
class VideoTrimmerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding = VideoTrimmerBinding(VideoPlayerView(context, null), TextView(context), TextView(context), RangeSlider(context))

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
        // The handles, shown once the video loaded, set the start and the end of the part kept.
        addView(binding.handles)
        binding.handles.visibility = GONE
        binding.handles.addOnChangeListener { slider, _, _ ->
            trimStartMs = slider.values[0].toLong()
            trimEndMs = slider.values[1].toLong()
            refreshTrimRange()
        }
        binding.tooltip.visibility = GONE
        binding.player.setLoadVideoCompleteListener { duration ->
            durationMs = duration.toLong()
            trimStartMs = 0L
            trimEndMs = durationMs
            binding.handles.valueTo = durationMs.coerceAtLeast(1L).toFloat()
            binding.handles.visibility = VISIBLE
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
        val values = listOf(trimStartMs.toFloat(), trimEndMs.toFloat())
        if (durationMs > 0 && binding.handles.values != values) binding.handles.values = values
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
