package u0

/** Stands in for Compose's GraphicsLayer as R8 named it (u0.b_2). */
abstract class b_2
