package media.seek;

/**
 * Stands in for media3's MP3 Seeker (package-private in media3): a seek map that also maps byte
 * positions to times and tells its data range and average bitrate.
 */
public interface SeekMap extends androidx.media3.extractor.SeekMap {

    long getFirstPosition();

    long getLastPosition();

    int getBitrate();

    long getTimeUs(long position);
}
