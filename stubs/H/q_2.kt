package H

/** Stands in for a Compose foundation measure result (R8 name H.q_2): p holds its size packed as width and height. */
class q_2(@JvmField val p: Long)
