/*
 * Two factories keyed by an ExoPlayer: one returns a DisposableEffect body that yields
 * PlayerReleaseEffect for that player, the other returns a Context-to-PlayerView builder for it.
 */
package app.asset.thumbnail

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

val PlayerViewFactoryVariant0 = lambda@{ player: ExoPlayer ->
    val effect: DisposableEffectScope.() -> DisposableEffectResult = { PlayerReleaseEffect(player) }
    return@lambda effect
}

val PlayerViewFactoryVariant1 = lambda@{ player: ExoPlayer ->
    return@lambda { context: Context ->
        PlayerView(context).apply {
            useController = false
            setPlayer(player)
            // Playback starts as soon as each view is built, with no on-screen controls.
            player.play()
        }
    }
}
