package app.account;

import android.graphics.drawable.ColorDrawable;

import kotlin.coroutines.Continuation;
import y4.h_2;
import y4.j_2;

public final class PlaceholderProvider implements j_2 {
    /**
     * The provider is stateless, so one shared instance serves every caller.
     */
    public static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    // Supplies a solid black drawable.
    @Override // y4.j_2
    public final Object a(Continuation<? super h_2> continuation) {
        // -16777216 is 0xFF000000, which is opaque black.
        return new h_2(new ColorDrawable(-16777216), false);
    }
}
