/*
 * Composes theme and onboarding pieces in a bare ComponentActivity and checks the colours,
 * typography, window bar colours and sheet state they produce. show sets the content and advances
 * the main looper three times by 50 ms, so composition and launched effects run before any
 * assertion. toggle captures the MaterialTheme values that ToggleSwitch's content sees, so one
 * call covers both its colour scheme and its typography.
 */
package app.ui.theme

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import android.graphics.Color as AndroidColor
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import java.time.Duration
import onboarding.DisposableEffectLambda
import onboarding.OnboardingStateCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeAndOnboardingEffectsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Content is only composed on the main looper, so nothing runs until the looper is advanced.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return activity
    }

    /** Composes ToggleSwitch as its Java callers do and returns the scheme and type its content sees. */
    @Suppress("UNCHECKED_CAST")
    private fun toggle(checked: Boolean, defaults: Int): Pair<ColorScheme, Typography> {
        // Written from inside composition; if the content never composed it stays null and the !!
        // below fails.
        var seen: Pair<ColorScheme, Typography>? = null
        val content: @Composable () -> Unit = {
            seen = MaterialTheme.colorScheme to MaterialTheme.typography
            Text("PRO", style = MaterialTheme.typography.titleSmall)
        }
        // The lambda is cast to the (Composer, Int) form that this call takes; the changed mask is
        // 0 and defaults passes through the bitmask of omitted parameters.
        show { ToggleColors.ToggleSwitch(checked, content as (Composer, Int) -> Unit, currentComposer, 0, defaults) }
        return seen!!
    }

    @Test
    fun toggleSchemesFollowCheckedAndTheDefaultIsChecked() {
        val (on, type) = toggle(true, 0)
        // AppColors values are raw longs, and toULong keeps their bits so Color is built from its
        // packed value.
        assertEquals(Color(AppColors.Primary.toULong()), on.primary)
        assertEquals(Color.White, on.background)
        assertEquals(Color(AppColors.Tertiary.toULong()), on.onBackground)
        assertEquals(Color.White, on.surfaceTint)
        // Passes false for checked, the unchecked case.
        val (off, _) = toggle(true.not(), 0)
        assertEquals(Color.Black, off.background)
        assertEquals(Color.White, off.onSurface)
        // Omitted checked (defaults bit 1) is treated as checked, whatever value is passed.
        assertEquals(Color.White, toggle(false, 1).first.background)
        // Typography keeps its positional roles, sizes and em letter spacing.
        assertEquals(57.sp, type.displayLarge.fontSize)
        assertEquals((-0.25).em, type.displayLarge.letterSpacing)
        assertEquals(FontWeight.Bold, type.titleLarge.fontWeight)
        assertEquals(14.sp, type.titleSmall.fontSize)
        assertEquals(0.5.em, type.bodyLarge.letterSpacing)
        assertEquals(16.sp, type.labelSmall.lineHeight)
    }

    @Test
    fun systemBarsEffectMakesTheBarsTransparent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Both bars are set to red first, so a transparent colour afterwards can only come from
        // the effect.
        activity.window.statusBarColor = AndroidColor.RED
        activity.window.navigationBarColor = AndroidColor.RED
        activity.setContent {
            val controller = rememberSystemUiController()
            // DisposableEffectLambda, built from the controller and 0, is the effect body, keyed
            // on the controller.
            DisposableEffect(controller, DisposableEffectLambda(controller, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AndroidColor.TRANSPARENT, activity.window.statusBarColor)
        assertEquals(AndroidColor.TRANSPARENT, activity.window.navigationBarColor)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun stateCollectorHidesTheSheet() {
        // Starts expanded with skipPartiallyExpanded set, so hiding the sheet shows as isVisible
        // turning false.
        val state = SheetState(true, Density(1f), initialValue = androidx.compose.material3.SheetValue.Expanded)
        // The collector is the LaunchedEffect body keyed on the state; show's idling lets it
        // finish before the check.
        show { LaunchedEffect(state, OnboardingStateCollector(state)) }
        assertFalse(state.isVisible)
    }
}
