package ixvelio.app.remove.data

/** An art style of the AI art screen. */
data class AnimeEffect(val id: String)
