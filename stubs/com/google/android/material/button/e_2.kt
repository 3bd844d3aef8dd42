package com.google.android.material.button

/** Stands in for the holder (R8 name e_2) whose b is the SelectionState that a gesture clears. */
abstract class e_2 {
    @JvmField
    var b: Any? = null
}
