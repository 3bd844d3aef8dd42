package bindings

/**
 * A layout's root and two of its views, with the number of the layout kind they came from.
 */
class ViewTriple(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
)
