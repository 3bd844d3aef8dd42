package w5

/** Glide's RecyclableBufferedInputStream under its R8 name. */
typealias x_2 = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
