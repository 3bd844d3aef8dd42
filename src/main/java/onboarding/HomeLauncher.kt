package onboarding

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity

/** Opens the home screen; the premium flag and the service/category requests go as extras. */
object HomeLauncher {
    @JvmStatic
    fun launch(context: Context, shouldOpenPremium: Boolean, openService: String?, categoryId: String?) {
        val intent = Intent(context, HomeComposeActivity::class.java)
            .putExtra("bundle_should_open_premium", shouldOpenPremium)
            .putExtra("open_service", openService)
            .putExtra("category_id", categoryId)
        context.startActivity(intent)
    }
}
