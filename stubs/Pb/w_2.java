package Pb;

/**
 * Stands in for kotlin.ULong as boxed under its R8 name (Java cannot call the real box): it holds
 * one long value.
 */
public final class w_2 {

    public final long a;

    public w_2(long a) {
        this.a = a;
    }
}
