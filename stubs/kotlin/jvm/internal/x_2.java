package kotlin.jvm.internal;

/**
 * Stands in for the holder (R8 name) that an ad SDK's PixelCopy callback passes on with the copy
 * result; no member of it is called.
 */
public final class x_2 {
}
