package app.asset.thumbnail

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/** Releases the player when the effect that holds it leaves the composition. */
class PlayerReleaseEffect(private val player: ExoPlayer) : DisposableEffectResult {

    override fun dispose() {
        player.release()
    }
}
