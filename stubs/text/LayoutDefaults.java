package text;

/**
 * Stands in for the Compose text library's layout helper singleton (a library internal that R8
 * merged into the project); callers only touch its instance.
 */
public final class LayoutDefaults {

    public static final LayoutDefaults instance = new LayoutDefaults();
}
