package t2;

/**
 * Stands in for media3's Metadata.Entry as R8 left it (not Parcelable here); no member is called.
 */
public interface z_2 {
}
