package J0

/** Stands in for a Compose UI modifier node kind (R8 name J0.y0_2). */
interface y0_2 : n_2
