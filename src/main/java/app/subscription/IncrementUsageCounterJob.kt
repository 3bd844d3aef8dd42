/*
 * Adds one to the stored free-use count for an editor feature. It does nothing for subscribers or
 * before any counter has loaded.
 */
package app.subscription

import app.util.isSubscribedBlocking

suspend fun SubscriptionViewModel.incrementUsageCounter(editorFeatureType: String) {
    if (isSubscribedBlocking()) return
    val current = saveCounter ?: return

    // Only the field that matches the type grows, and a null count counts as 0; any other type
    // saves an unchanged copy.
    val counter = current.copy(
        enhanceVideo = if (editorFeatureType == "enhance_video") {
            (current.enhanceVideo ?: 0) + 1
        } else {
            current.enhanceVideo
        },
        editorPreview = if (editorFeatureType == "editor_preview") {
            (current.editorPreview ?: 0) + 1
        } else {
            current.editorPreview
        }
    )

    app.util.saveCounter(counter)
}
