package Pb;

/**
 * Stands in for kotlin.UInt as boxed under its R8 name (Java cannot call the real box): it holds
 * one int value.
 */
public final class u_2 {

    public final int a;

    public u_2(int a) {
        this.a = a;
    }
}
