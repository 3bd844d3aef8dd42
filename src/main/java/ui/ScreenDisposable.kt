package ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of a screen's system-bars effect: nothing is undone on dispose.
 */
class ScreenDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
