package app.premium

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Intents that open the premium screen. */
object PremiumIntents {
    /**
     * The premium screen, told in "source" which screen opened it. As in a Kotlin call with
     * defaults, a set bit of [defaultsMask] leaves out an extra: bit 2 (4) the [screenMode],
     * bit 3 (8) the return to home when the screen closes.
     */
    @JvmStatic
    fun newIntent(context: Context, source: String, screenMode: Int?, defaultsMask: Int): Intent {
        val intent = Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
        if (defaultsMask and 4 == 0 && screenMode != null) intent.putExtra("screen_mode", screenMode)
        if (defaultsMask and 8 == 0) intent.putExtra("should_open_home_screen_after_close", true)
        return intent
    }
}
