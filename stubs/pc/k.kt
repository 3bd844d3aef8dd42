package pc

/** Stands in for the value (R8 name pc.k) kept beside a list of names. */
abstract class k
