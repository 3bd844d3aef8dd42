package removebg

/** The items selected on a screen; a gesture on the canvas clears them (MultiActionLambda kind 2). */
class SelectionState {
    val items = ArrayList<Any?>()
}
