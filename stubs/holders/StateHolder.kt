package holders

/** Stands in for a library state holder that a merged lambda hands on as itself. */
interface StateHolder
