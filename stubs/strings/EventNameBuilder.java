package strings;

/** Stands in for a string-joining helper of an ad SDK's web view bridge (a library internal that R8 merged into the project). */
public final class EventNameBuilder {
    public static StringBuilder builder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** [name] followed by [suffix]. */
    public static String withSuffix(String name, String suffix) {
        return builder(name, suffix).toString();
    }
}
