/*
 * Serves as a DisposableEffect body: it sets the system bars to transparent through the
 * controller, then returns OnboardingDisposable when variant is 0, or ScreenDisposable for any
 * other value, as the result Compose disposes later.
 */
package onboarding

import com.google.accompanist.systemuicontroller.SystemUiController

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import ui.ScreenDisposable

class DisposableEffectLambda(
    val controller: SystemUiController,
    val variant: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (variant) {
            0 -> {
                controller.setSystemBarsColor(Color.Transparent)
                return OnboardingDisposable()
            }

            else -> {
                controller.setSystemBarsColor(Color.Transparent)
                return ScreenDisposable()
            }
        }
    }
}
