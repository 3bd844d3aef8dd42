package tools

/** A segment of the photo that selective adjust can edit. */
data class Segment(val id: String)
