package diff

/** Stands in for a library's task (a library internal) that queues one list update: op 0 change, 1 insert, 2 move, 3 remove. */
class ListUpdateTask(
    private val updates: PendingListUpdates,
    private val first: Int,
    private val second: Int,
    private val op: Int,
) : () -> Unit {
    override fun invoke() {
        updates.ops.add(intArrayOf(op, first, second))
    }
}
