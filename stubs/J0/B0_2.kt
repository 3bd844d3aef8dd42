package J0

/** Stands in for the tail node of Compose UI's node chain (R8 name J0.B0_2). */
open class B0_2 : k0.o_2()
