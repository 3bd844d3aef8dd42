package Z0

/**
 * Stands in for Compose's TextFieldValue (R8 name Z0.y_2): b is the selection as a packed
 * TextRange (start in the high 32 bits, end in the low), c the composition range or null.
 */
class y_2(@JvmField val b: Long, @JvmField val c: Any?)
