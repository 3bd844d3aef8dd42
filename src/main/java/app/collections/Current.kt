package app.collections

/** The current (last) of [items]; null when there are none. */
fun <T> getCurrent(items: List<T>): T? = items.lastOrNull()
