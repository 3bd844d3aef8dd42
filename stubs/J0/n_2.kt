package J0

/** Stands in for Compose UI's DelegatableNode (R8 name J0.n_2). */
interface n_2
