package N4

/** Stands in for an ad SDK's event listener (R8 name N4.o0_2). */
interface o0_2
