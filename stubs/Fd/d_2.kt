package Fd

/** Stands in for Retrofit's Call (R8 name Fd.d_2). */
interface d_2
