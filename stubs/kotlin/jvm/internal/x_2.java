package kotlin.jvm.internal;

/**
 * Stands in for the holder (R8 name) that an ad SDK's PixelCopy callback fills with the copy
 * result; it keeps the last result code.
 */
public final class x_2 {

    public int element;
}
