package app.editor

/** A dialog button's action that has nothing to do beyond closing the dialog (kind 18: keep editing). */
class SimpleAction(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
