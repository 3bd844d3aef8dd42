package diff

/** Stands in for a library's queue of item updates (a library internal): each entry is op, first, second. */
class PendingItemUpdates {
    val ops = ArrayList<IntArray>()
}
