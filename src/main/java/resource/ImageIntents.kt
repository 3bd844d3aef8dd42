package resource

import android.content.Intent
import android.net.Uri

/** The image another app shared with this intent (ACTION_SEND of an image), if any. */
fun Intent.extractImageUri(): Uri? {
    if (action != Intent.ACTION_SEND || type?.startsWith("image/") != true) return null
    @Suppress("DEPRECATION")
    return getParcelableExtra(Intent.EXTRA_STREAM)
}
