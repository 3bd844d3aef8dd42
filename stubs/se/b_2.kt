package se

/** AndroidX's InputContentInfoCompat (its form before API 25) under its R8 name. */
typealias b_2 = androidx.core.view.inputmethod.InputContentInfoCompat
