/*
 * Seek map for a stream treated as having a constant byte rate. It holds a one-entry seek table
 * mapping time zero to firstPosition and derives a bitrate from the byte span and duration once,
 * at construction. Duration, seek points and seekability are all answered by that table.
 */
package media.seek;

import androidx.media3.extractor.SeekMap.SeekPoints;
import extractor.SeekTable;

import collections.LongList;

import java.math.RoundingMode;

import mediautil.MediaUtil;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final int bitrate;
    public final long firstPosition;
    public final long lastPosition;
    public final SeekTable seekTable;

    public ConstantBitrateSeekMap(long durationUs, long firstPosition, long lastPosition) {
        this.seekTable = new SeekTable(new long[]{firstPosition}, new long[]{0}, durationUs);
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
        // Stays at the sentinel -2147483647 when the duration is the unset sentinel or the scaled
        // value falls outside 1 to Integer.MAX_VALUE.
        int bitrate = -2147483647;
        if (durationUs != -9223372036854775807L) {
            // The byte span times 8, divided by durationUs with half-up rounding; for example
            // 1,000 bytes over a duration of 4,000 gives 2.
            long scaled = MediaUtil.scaleLargeValue(lastPosition - firstPosition, 8L, durationUs, RoundingMode.HALF_UP);
            if (scaled > 0 && scaled <= 2147483647L) {
                bitrate = (int) scaled;
            }
        }
        this.bitrate = bitrate;
    }

    @Override
    public final long getFirstPosition() {
        return this.firstPosition;
    }

    @Override
    public final long getLastPosition() {
        return this.lastPosition;
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.seekTable.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        return this.seekTable.getSeekPoints(timeUs);
    }

    @Override
    public final long getTimeUs(long position) {
        SeekTable seekTable = this.seekTable;
        LongList times = seekTable.times;
        // An empty time list yields the unset sentinel; otherwise the time at the floor index of
        // the position in the table.
        return times.size == 0 ? -9223372036854775807L : times.get(MediaUtil.floorIndexOf(seekTable.positions, position));
    }

    @Override
    public final boolean isSeekable() {
        return this.seekTable.isSeekable();
    }
}
