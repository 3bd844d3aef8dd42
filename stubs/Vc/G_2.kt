package Vc

/** Stands in for a library's segment table as R8 merged it (R8 name Vc.G_2): e the segments, f their end offsets. */
class G_2(@JvmField val e: IntArray, @JvmField val f: IntArray)
