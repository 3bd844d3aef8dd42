package H

/** Stands in for a Compose foundation layout node reference (R8 name H.h_2). */
abstract class h_2
