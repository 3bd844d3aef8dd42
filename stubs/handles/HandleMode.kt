package handles

/** Stands in for Compose foundation's text field handle state (a library internal): a cursor handle, or selection handles. */
enum class HandleMode {
    None,
    Selection,
    Cursor,
}
