package diff

/** Stands in for a library's queue of list updates (a library internal): each entry is op, first, second. */
class PendingListUpdates {
    val ops = ArrayList<IntArray>()
}
