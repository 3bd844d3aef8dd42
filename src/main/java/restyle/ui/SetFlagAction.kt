package restyle.ui

import restyle.ui.c_2

/**
 * Stores [value] in the holder's flag and then runs the holder's change callback, if one is set.
 */
class SetFlagAction(
    val holder: c_2,
    val value: Boolean,
) : () -> Unit {
    /**
     * The flag is written first, so the callback reads the new value.
     */
    override fun invoke() {
        this.holder.a = this.value
        this.holder.c?.invoke()
    }
}
