package J0

/** Stands in for a Compose UI value (R8 name J0.S) that J0.Q_2 wraps for a node's handler. */
abstract class S
