package content

/** Stands in for androidx.core's ContentInfoCompat: the content as its source gives it. */
class ContentPayload(val compat: ContentSource)
