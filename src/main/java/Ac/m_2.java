/*
 * A final subtype of n_2 with four separate static instances, c to f, each constructed with 1.
 */
package Ac;

public final class m_2 extends n_2 {
    public static final m_2 c = new m_2(1);
    public static final m_2 d = new m_2(1);
    public static final m_2 e = new m_2(1);
    public static final m_2 f = new m_2(1);

    public m_2(int i) {
        super(i);
    }
}
