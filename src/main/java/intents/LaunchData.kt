package intents

import android.content.Intent
import ixvelio.app.remove.data.FeedItemData

/**
 * The place a launch asks for: the "deeplink" extra, or the intent's own uri when it names an
 * item_id; null for a plain launch.
 */
fun Intent.readLaunchData(): FeedItemData? {
    getStringExtra("deeplink")?.let { return FeedItemData(it) }
    val uri = data ?: return null
    return if (uri.getQueryParameter("item_id") != null) FeedItemData(uri.toString()) else null
}
