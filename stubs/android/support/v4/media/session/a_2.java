package android.support.v4.media.session;

/**
 * Stands in for the class that R8 merged kotlinx-serialization's SerialKind base into (the kinds in
 * package Ac extend it); it keeps the constructor argument they pass.
 */
public class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** The pixels of a length in dp on the display of the context. */
    public static float n(android.content.Context context, float dp) {
        return android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
