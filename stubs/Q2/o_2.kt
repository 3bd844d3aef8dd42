package Q2

/** Stands in for Media3's Extractor (R8 name Q2.o_2). */
interface o_2
