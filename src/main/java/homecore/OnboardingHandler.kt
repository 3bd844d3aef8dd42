package homecore

import android.content.Intent
import asset.MediaKind
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

/**
 * Routes a request for a service (a tool, by its key) from home: the picker opens for the
 * service's media, once home is resumed. A category id travels along as "category_id".
 */
class OnboardingHandler(
    val activity: HomeComposeActivity,
    val coordinator: OnboardingCoordinator,
) {
    fun openService(service: String, categoryId: String?) {
        coordinator.runWhenResumed(activity) {
            val kind = if (service == "enhance_video") MediaKind.VIDEO else MediaKind.PHOTO
            val intent = Intent(activity, AssetPickerActivity::class.java)
            intent.putExtra("config", AssetPickerConfig(service, kind, SelectionType.Single, true, false))
            intent.putExtra("category_id", categoryId)
            activity.startActivity(intent)
        }
    }
}
