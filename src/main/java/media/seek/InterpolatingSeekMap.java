/*
 * Seek map built from parallel arrays of byte positions and millisecond times, answering both
 * directions through interpolate. Times arrive in microseconds, are clamped to the duration and
 * converted to milliseconds before lookup; positions map back through the same helper with the two
 * arrays swapped. Both arrays share one length and must be sorted for the floor search.
 */
package media.seek;

import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import android.util.Pair;

import mediautil.MediaUtil;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] timesMs;
    public final long[] positions;

    public InterpolatingSeekMap(long[] positions, long[] timesMs, long durationUs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // When the duration is the unset sentinel, the last time entry is used instead, so timesMs
        // must then be non-empty.
        this.durationUs = durationUs == -9223372036854775807L ? MediaUtil.msToUs(timesMs[timesMs.length - 1]) : durationUs;
    }

    // Linear interpolation between the floor entry and the next one; past the last entry the last pair is returned.
    public static Pair interpolate(long value, long[] from, long[] to) {
        int index = MediaUtil.binarySearchFloor(from, value, true);
        long fromValue = from[index];
        long toValue = to[index];
        int next = index + 1;
        if (next != from.length) {
            long nextFrom = from[next];
            // Equal neighbouring keys give a zero offset instead of a division by zero, and the
            // cast truncates. For example, from {0, 1000}, to {0, 5000} and value 500 give 0.5
            // times 5000, so the pair is (500, 2500).
            long offset = (long) ((nextFrom == fromValue ? 0.0 : ((double) value - fromValue) / (nextFrom - fromValue)) * (to[next] - toValue));
            toValue += offset;
            fromValue = value;
        }
        return Pair.create(Long.valueOf(fromValue), Long.valueOf(toValue));
    }

    @Override
    public final long getFirstPosition() {
        return 0L;
    }

    @Override
    public final long getLastPosition() {
        return -1L;
    }

    @Override
    public final int getBitrate() {
        return -2147483647;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        Pair interpolate = interpolate(MediaUtil.usToMs(MediaUtil.constrainValue(timeUs, 0L, this.durationUs)), this.timesMs, this.positions);
        SeekPoint seekPoint = new SeekPoint(MediaUtil.msToUs(((Long) interpolate.first).longValue()), ((Long) interpolate.second).longValue());
        // Both ends of the returned SeekPoints hold the same interpolated point.
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getTimeUs(long position) {
        return MediaUtil.msToUs(((Long) interpolate(position, this.positions, this.timesMs).second).longValue());
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
