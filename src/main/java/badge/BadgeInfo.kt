package badge

/** A count shown as a badge on the refine screen's bottom bar; zero shows no badge. */
data class BadgeInfo(val count: Int?)
