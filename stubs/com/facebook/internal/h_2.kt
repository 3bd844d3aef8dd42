package com.facebook.internal

/** Stands in for the Facebook SDK's request-code offsets as R8 named them (h_2): a() the request code. */
enum class h_2(private val offset: Int) {
    Login(0);

    fun a(): Int = 0xface + offset
}
