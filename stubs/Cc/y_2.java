package Cc;

/**
 * Stands in for the kotlinx-serialization descriptor (R8 name) whose element descriptors Ac.i_2
 * iterates; its fields are those of Y_2.
 */
public final class y_2 extends Y_2 {

    public y_2(Object[] e) {
        super(e);
    }

    public y_2(String a, int c) {
        super(a, c);
    }
}
