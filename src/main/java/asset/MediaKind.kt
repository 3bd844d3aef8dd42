package asset

/** The kind of media a picker shows and returns; travels by enum name in a Parcel. */
enum class MediaKind {
    PHOTO,
    VIDEO
}
