package X

/** Stands in for an image request's painter holder as R8 merged it (X.y_2): a is its painter state. */
class y_2(@JvmField val a: Any?)
