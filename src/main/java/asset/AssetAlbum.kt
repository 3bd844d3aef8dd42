package asset

/** One album (media store bucket) the picker offers, from the bucket_id and bucket_display_name columns. */
data class AssetAlbum(
    val bucketId: String,
    val name: String,
)
