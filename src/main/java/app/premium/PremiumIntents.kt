package app.premium

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Intents that open the premium screen. */
object PremiumIntents {
    /** The premium screen, told in "source" which screen opened it. */
    @JvmStatic
    fun newIntent(context: Context, source: String): Intent =
        Intent(context, PremiumPlanActivity::class.java).putExtra("source", source)
}
