package asset

/** The kind of an asset (see [MediaKind]). */
typealias AssetType = MediaKind
