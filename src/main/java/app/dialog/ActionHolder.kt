package app.dialog

/** The first button of a [ModalDialog]: its [item] and the [callback] it goes to. */
class ActionHolder(
    @JvmField val item: Any?,
    @JvmField val callback: Any?,
)
