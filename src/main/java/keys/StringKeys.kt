package keys

/** Preference keys shared by several screens. */
object StringKeys {
    /** Set once the user has rated the app; the rating prompt is then no longer shown. */
    const val ratedPrefKey = "submitted_rating"
}
