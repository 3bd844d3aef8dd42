/*
 * A final subtype of f_2 that holds nine separate static instances, c through k. Each is
 * constructed with 1, so nothing in the code shown sets them apart except object identity.
 */
package Ac;

public final class e_2 extends f_2 {
    public static final e_2 c = new e_2(1);
    public static final e_2 d = new e_2(1);
    public static final e_2 e = new e_2(1);
    public static final e_2 f = new e_2(1);
    public static final e_2 g = new e_2(1);
    public static final e_2 h = new e_2(1);
    public static final e_2 i = new e_2(1);
    public static final e_2 j = new e_2(1);
    public static final e_2 k = new e_2(1);

    public e_2(int i) {
        super(i);
    }
}
