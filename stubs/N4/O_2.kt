package N4

/** Stands in for an ad SDK's started module (R8 name N4.O_2): s stops it. */
interface O_2 {
    fun s()
}
