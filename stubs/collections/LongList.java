package collections;

/**
 * Stands in for media3's LongArray as R8 left it in the seek maps: a list of long values with its
 * size as a field.
 */
public final class LongList {

    public final int size;
    private final long[] values;

    public LongList(long[] values) {
        this.values = values;
        this.size = values.length;
    }

    public long get(int index) {
        return values[index];
    }
}
