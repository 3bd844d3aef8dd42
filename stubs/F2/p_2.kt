package F2

/** Stands in for Media3's MediaCodecInfo (R8 name F2.p_2): a is the codec name, h whether it can run detached from a surface. */
class p_2(@JvmField val a: String, @JvmField val h: Boolean)
