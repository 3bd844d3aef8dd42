package Pc

/** Stands in for an ad SDK's feature holder (R8 name Pc.e_2): d tells whether the feature is on; it is off here. */
class e_2 {
    companion object {
        @JvmField
        var d: Boolean = false
    }
}
