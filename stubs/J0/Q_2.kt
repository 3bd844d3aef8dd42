package J0

/** Stands in for the Compose UI event (R8 name J0.Q_2) that wraps a J0.S for a handler. */
class Q_2(@JvmField val a: S)
