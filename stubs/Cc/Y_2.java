package Cc;

/**
 * Stands in for kotlinx-serialization's descriptor implementation as R8 merged it: c is the count
 * of elements, e their descriptors.
 */
public class Y_2 {

    public final int c;
    public final Object[] e;

    public Y_2(Object[] e) {
        this.e = e;
        this.c = e.length;
    }
}
