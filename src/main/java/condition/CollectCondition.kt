package condition

/** Decides, per value, whether a flow goes on. */
fun interface CollectCondition {
    suspend fun shouldContinue(value: Any?): Boolean
}
