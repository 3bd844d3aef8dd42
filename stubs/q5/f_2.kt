package q5

/** Glide's ArrayPool under its R8 name. */
typealias f_2 = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
