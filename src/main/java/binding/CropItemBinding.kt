package binding

/** The second button of an app.dialog.ModalDialog: its [item] and the [callback] it goes to. */
class CropItemBinding(
    @JvmField val item: Any?,
    @JvmField val callback: Any?,
)
