package androidx.fragment.app

/** AndroidX's FragmentActivity under its R8 name. */
typealias I_2 = FragmentActivity
