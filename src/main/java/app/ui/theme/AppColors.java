/*
 * Holds the app's named palette as Compose color values, each built once in the static initializer
 * from a packed ARGB number and then read as a constant. ToggleColors takes its Primary and
 * Tertiary entries from here.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * Compose colors are value classes, so each field holds the packed long that ColorKt.Color
     * returns rather than a Color object.
     */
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
        ColorKt.Color(4279050173L);
        // Used by ToggleColors as the primary color of both its checked and unchecked schemes.
        Primary = ColorKt.Color(4278211054L);
        ColorKt.Color(4282679800L);
        ColorKt.Color(4286556922L);
        PrimaryLight = ColorKt.Color(4292339198L);
        ColorKt.Color(4293653246L);
        // Used by ToggleColors as the text color on the checked scheme's background and surface.
        Tertiary = ColorKt.Color(4280624696L);
        Gray700 = ColorKt.Color(4284243307L);
        Gray500 = ColorKt.Color(4287401372L);
        Gray400 = ColorKt.Color(4289638070L);
        Gray300 = ColorKt.Color(4292401371L);
        Gray200 = ColorKt.Color(4293585645L);
        Gray100 = ColorKt.Color(4294177780L);
        Success = ColorKt.Color(4278235228L);
        ColorKt.Color(4292867306L);
        ColorKt.Color(4294206518L);
        ColorKt.Color(4294766056L);
        ColorKt.Color(4278190080L);
        Error = ColorKt.Color(4293016379L);
        Shadow = ColorKt.Color(2147483648L);
        // The argument is an int literal, so Color's int overload is chosen; it reads its argument
        // as a 32-bit ARGB value, like the low half of the long form used elsewhere.
        Scrim = ColorKt.Color(343176320);
        Overlay = ColorKt.Color(2570861635L);
        Outline = ColorKt.Color(4291940822L);
    }
}
