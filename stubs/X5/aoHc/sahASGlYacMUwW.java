package X5.aoHc;

/**
 * Stands in for a hidden string holder that R8 merged into app.text.ListJoinKt; its value is opaque.
 */
public final class sahASGlYacMUwW {

    public static final String FQwboYX = "\u00a7j1\u00a7";
}
