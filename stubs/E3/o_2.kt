package E3

/** Stands in for Navigation's NavBackStackEntry (R8 name E3.o_2). */
abstract class o_2
