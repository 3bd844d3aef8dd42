package U1

/** AndroidX's InputContentInfoCompat (its API 25 form) under its R8 name. */
typealias f_2 = androidx.core.view.inputmethod.InputContentInfoCompat
