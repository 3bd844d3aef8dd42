// Stands in for an R8-merged class that the first commit calls as com.bumptech.glide.d_2 (after home
// queues a limited deal). Its callers do not tell what it did, so it holds only the members they call
// and changes nothing.
package com.bumptech.glide

class d_2 private constructor() {
    fun w() {
    }

    companion object {
        private val instance = d_2()

        @JvmStatic
        fun W(): d_2 = instance
    }
}
