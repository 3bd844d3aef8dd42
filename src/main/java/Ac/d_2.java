/*
 * An abstract subclass of a_2 whose constructor only passes its int argument up.
 */
package Ac;

public abstract class d_2 extends android.support.v4.media.session.a_2 {
    public d_2(int i) {
        super(i);
    }
}
