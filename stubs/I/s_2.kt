package I

/** Stands in for a Compose foundation layout node reference (R8 name I.s_2). */
abstract class s_2
