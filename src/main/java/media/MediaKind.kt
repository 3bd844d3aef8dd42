package media

/** The picker's media kind, as the home screens name it. */
typealias MediaKind = asset.MediaKind
