package mediautil;

import androidx.media3.common.util.Util;

import collections.LongList;

import java.math.RoundingMode;

/**
 * Stands in for media3's Util as R8 left it in the seek maps (floor searches with their last
 * argument inlined); the work is media3's Util.
 */
public final class MediaUtil {

    private MediaUtil() {
    }

    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long constrainValue(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    /** Index of the last value not above the given one, or 0 if every value is above it. */
    public static int floorIndexOf(LongList list, long value) {
        int index = 0;
        for (int i = 0; i < list.size && list.get(i) <= value; i++) {
            index = i;
        }
        return index;
    }
}
