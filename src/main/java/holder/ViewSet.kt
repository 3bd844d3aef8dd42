package holder

/**
 * The views of an inflated layout, kept by position.
 */
class ViewSet(
    var first: Any? = null,
    var second: Any? = null,
    var third: Any? = null,
    var fourth: Any? = null,
)
