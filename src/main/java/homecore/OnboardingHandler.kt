package homecore

import android.content.Intent
import asset.MediaKind
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

/**
 * Routes a request for a service (a tool, by its key) from home: the picker opens for the
 * service's media, once home is resumed (a multiple pick for the collage). A category id travels
 * along as "category_id".
 */
class OnboardingHandler(
    val activity: HomeComposeActivity,
    val coordinator: OnboardingCoordinator,
) {
    fun openService(service: String, categoryId: String?) {
        coordinator.runWhenResumed(activity) {
            val kind = if (service == "enhance_video") MediaKind.VIDEO else MediaKind.PHOTO
            // The collage takes several photos at once, which PickerCallback kind 2 hands on as "uris".
            val selection = if (service == "photo_collage") SelectionType.Multiple(COLLAGE_MAX_PHOTOS) else SelectionType.Single
            val intent = Intent(activity, AssetPickerActivity::class.java)
            intent.putExtra("config", AssetPickerConfig(service, kind, selection, true, false))
            intent.putExtra("category_id", categoryId)
            activity.startActivity(intent)
        }
    }

    companion object {
        /** The most photos a collage pick takes: a 3x3 grid. */
        const val COLLAGE_MAX_PHOTOS = 9
    }
}
