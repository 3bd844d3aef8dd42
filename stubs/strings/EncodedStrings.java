package strings;

/**
 * Stands in for a library's hidden string holder that R8 merged into the project; its value is opaque.
 */
public final class EncodedStrings {

    public static final String viewParentSuffix = "\u00a7v1\u00a7";
}
