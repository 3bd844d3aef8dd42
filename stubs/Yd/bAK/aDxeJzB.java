package Yd.bAK;

/**
 * Stands in for a hidden string holder of the app (its strings are not decoded); its values are opaque.
 */
public final class aDxeJzB {

    public static final String NcimKjPTrGosj = "\u00a7Yd1\u00a7";

    public static final String VkXKGiJm = "\u00a7Yd2\u00a7";

    public static final String wxmgWQmNqlQzB = "\u00a7Yd3\u00a7";
}
