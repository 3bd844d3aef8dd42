package Pb;

/**
 * Stands in for kotlin.UShort as boxed under its R8 name (Java cannot call the real box): it holds
 * one short value.
 */
public final class z_2 {

    public final short a;

    public z_2(short a) {
        this.a = a;
    }
}
