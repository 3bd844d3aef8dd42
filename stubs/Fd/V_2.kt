package Fd

/** Stands in for Retrofit's Response (R8 name Fd.V_2). */
abstract class V_2
