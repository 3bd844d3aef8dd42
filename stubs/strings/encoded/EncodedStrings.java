package strings.encoded;

/**
 * Stands in for a library's hidden string holder that R8 merged into the project; its value is opaque.
 */
public final class EncodedStrings {

    public static final String mapSelfReference = "\u00a7m1\u00a7";
}
