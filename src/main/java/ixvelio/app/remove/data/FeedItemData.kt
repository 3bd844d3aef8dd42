package ixvelio.app.remove.data

/** An item that opens the app at a place: its [deeplink] (a template by its item_id query). */
data class FeedItemData(
    val deeplink: String,
)
