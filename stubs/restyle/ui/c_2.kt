package restyle.ui

/**
 * Stands in for BackHandler's back callback (an androidx.activity OnBackPressedCallback) under its
 * R8 name, as restyle.ui.SetFlagAction writes it: a is the enabled flag, c the callback run when
 * the flag changes.
 */
class c_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var c: (() -> Unit)? = null
}
