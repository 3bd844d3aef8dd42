package tokens;

/**
 * Stands in for an R8-merged library class whose static int the theme's class initialiser reads
 * and drops (a read kept for the class's initialisation). It holds an opaque value.
 */
public final class ThemeTokens {
    public static int value;
}
