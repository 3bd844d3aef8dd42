package kotlin.jvm.internal;

/**
 * Stands in for a class that R8 merged and renamed: the enhance view model calls a0().w() as it
 * starts a face detection and keeps no result. Nothing in its callers says more of what the
 * original does there, so w() does nothing.
 */
public final class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 a0() {
        return INSTANCE;
    }

    public void w() {
    }

    /** Sets the item that the player plays: the media at the uri. */
    public static void c0(androidx.media3.exoplayer.ExoPlayer player, android.net.Uri uri) {
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(uri));
    }
}
