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
}
