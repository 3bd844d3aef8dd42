package com.bumptech.glide.load.data

/** Stands in for Glide's DataRewinder as R8 named it: c rewinds and returns the data, a cleans up. */
interface g_2<T> {
    fun c(): T

    fun a()
}
