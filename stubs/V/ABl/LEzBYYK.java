package V.ABl;

/**
 * Stands in for a hidden string holder of the asset picker grid; its value is opaque.
 */
public final class LEzBYYK {

    public static final String gZMKliGqtzH = "\u00a7p1\u00a7";
}
