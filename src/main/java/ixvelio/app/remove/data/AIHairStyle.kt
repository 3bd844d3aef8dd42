package ixvelio.app.remove.data

/** A hair style of the AI hair screen. */
data class AIHairStyle(val id: String)
