package extractor;

import androidx.media3.extractor.IndexSeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;

import collections.LongList;

/**
 * Stands in for media3's index seek table as R8 merged it into the seek maps: the positions and
 * times of the seek points and the duration; seeking is media3's IndexSeekMap.
 */
public final class SeekTable {

    public final LongList positions;
    public final LongList times;
    public final long durationUs;
    private final IndexSeekMap seekMap;

    public SeekTable(long[] positions, long[] times, long durationUs) {
        this.positions = new LongList(positions);
        this.times = new LongList(times);
        this.durationUs = durationUs;
        this.seekMap = new IndexSeekMap(positions, times, durationUs);
    }

    public SeekPoints getSeekPoints(long timeUs) {
        return seekMap.getSeekPoints(timeUs);
    }

    public boolean isSeekable() {
        return seekMap.isSeekable();
    }
}
