package trynow

/** A feature offered in the "try now" dialog, shown by its demo video (a raw resource). */
data class TryNowItem(val videoResId: Int)
