package collage

/** An edge of a collage cell. */
enum class CollageEdge { TOP, LEFT, BOTTOM, RIGHT }

/** The [edge] of [view] that lines up with an edge of the selected cell. */
data class EdgeSnapTarget(val edge: CollageEdge, val view: CollageItemView)
