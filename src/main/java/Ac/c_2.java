/*
 * A final subtype of d_2 with two separate static instances, each built with 1.
 */
package Ac;

public final class c_2 extends d_2 {
    public static final c_2 c = new c_2(1);
    public static final c_2 d = new c_2(1);

    public c_2(int i) {
        super(i);
    }
}
