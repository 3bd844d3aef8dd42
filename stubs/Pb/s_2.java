package Pb;

/**
 * Stands in for kotlin.UByte as boxed under its R8 name (Java cannot call the real box): it holds
 * one byte value.
 */
public final class s_2 {

    public final byte a;

    public s_2(byte a) {
        this.a = a;
    }
}
