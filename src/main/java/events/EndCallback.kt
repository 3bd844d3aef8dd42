package events

/** Told when a slide animation has ended. */
fun interface EndCallback {
    fun onEnd()
}
