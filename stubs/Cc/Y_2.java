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

    /** The enum form: a is the serial name, f the element names that j adds in order. */
    public String a;
    public String[] f;
    private int added;

    public Y_2(String a, int c) {
        this.a = a;
        this.c = c;
        this.e = new Object[c];
        this.f = new String[c];
    }

    public final void j(String name, boolean isOptional) {
        f[added++] = name;
    }
}
