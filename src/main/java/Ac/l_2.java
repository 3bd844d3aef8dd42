/*
 * A final direct subclass of a_2 with two separate static instances, each built with 1.
 */
package Ac;

public final class l_2 extends android.support.v4.media.session.a_2 {
    public static final l_2 c = new l_2(1);
    public static final l_2 d = new l_2(1);

    public l_2(int i) {
        super(i);
    }
}
