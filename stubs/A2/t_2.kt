package A2

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** Stands in for Media3's player builder as R8 merged it: a builds a player for the context. */
class t_2(private val context: Context) {
    fun a(): ExoPlayer = ExoPlayer.Builder(context).build()
}
