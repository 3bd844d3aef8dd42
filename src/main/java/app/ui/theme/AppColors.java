package app.ui.theme;

import graphics.Colors;

/**
 * Shared palette entries kept as packed colour longs and built once in the static block. Every
 * field is final and must be assigned exactly once there. The extra Colors calls sit between
 * assignments, so moving lines can hand a field the wrong literal.
 */
public abstract class AppColors {
    public static final long Primary;
    public static final long PrimaryLight;
    public static final long Tertiary;
    public static final long Gray700;
    public static final long Gray500;
    public static final long Gray400;
    public static final long Gray300;
    public static final long Gray200;
    public static final long Gray100;
    public static final long Success;
    public static final long Error;
    public static final long Shadow;
    public static final long Scrim;
    public static final long Overlay;
    public static final long Outline;

    static {
        // Some palette entries are created without being kept in a field.
        Colors.fromLong(4279050173L);
        Primary = Colors.fromLong(4278211054L);
        Colors.fromLong(4282679800L);
        Colors.fromLong(4286556922L);
        PrimaryLight = Colors.fromLong(4292339198L);
        Colors.fromLong(4293653246L);
        Tertiary = Colors.fromLong(4280624696L);
        Gray700 = Colors.fromLong(4284243307L);
        Gray500 = Colors.fromLong(4287401372L);
        Gray400 = Colors.fromLong(4289638070L);
        Gray300 = Colors.fromLong(4292401371L);
        Gray200 = Colors.fromLong(4293585645L);
        Gray100 = Colors.fromLong(4294177780L);
        Success = Colors.fromLong(4278235228L);
        Colors.fromLong(4292867306L);
        Colors.fromLong(4294206518L);
        Colors.fromLong(4294766056L);
        Colors.fromLong(4278190080L);
        Error = Colors.fromLong(4293016379L);
        Shadow = Colors.fromLong(2147483648L);
        Scrim = Colors.fromInt(343176320);
        Overlay = Colors.fromLong(2570861635L);
        Outline = Colors.fromLong(4291940822L);
    }
}
