package lambdas

/** Lambdas over a list by index: for kind 26, the key that keyOf gives the entry there. */
class IndexedLambdas(
    private val kind: Int,
    private val keyOf: (Any?) -> Any,
    private val list: List<*>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return when (kind) {
            26 -> keyOf(list[index])
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
