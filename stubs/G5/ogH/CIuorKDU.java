package G5.ogH;

/**
 * Stands in for a hidden string holder of the app (its strings are not decoded); its values are opaque.
 */
public final class CIuorKDU {

    public static final String obfDayTPEXpV = "\u00a7G51\u00a7";
}
