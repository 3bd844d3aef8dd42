package app.erase

import timber.log.Timber

/** One erase request as the remove-object tool logs it: the images, the objects and how they were picked. */
class EraseRequestLog(
    private val imageUrl: String,
    private val maskUrl: String,
    private val objects: List<String>,
    private val method: String,
) {
    fun log() {
        Timber.tag("RemoveObj").d("erase: image=%s mask=%s objects=%s method=%s", imageUrl, maskUrl, objects, method)
    }
}

/** A debug line of the remove-object tool. */
internal fun logD(message: String) {
    Timber.tag("RemoveObj").d(message)
}
