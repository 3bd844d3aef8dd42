package androidx.work.impl.foreground.ep;

/**
 * Stands in for a hidden string holder of the app (the message of a coroutine resumed in a state
 * it never enters); its value is opaque.
 */
public final class bNPRIxgH {

    public static final String YKPG = "bNPRIxgH.YKPG";
}
