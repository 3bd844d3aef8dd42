package Z8

/** Stands in for Media3's loudness codec controller (R8 name Z8.e_2) handed to a codec adapter. */
abstract class e_2
