/*
 * Coil decoder that ignores its input and returns an opaque black ColorDrawable on every call, so
 * any image routed through it shows as a black fill.
 */
package app.account;

import android.graphics.drawable.ColorDrawable;

import kotlin.coroutines.Continuation;
import coil.decode.DecodeResult;
import coil.decode.Decoder;

public final class PlaceholderProvider implements Decoder {
    /**
     * The decoder keeps no state, so this one shared instance can serve every request.
     */
    public static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    // Supplies a solid black drawable.
    @Override // coil.decode.Decoder
    public final Object decode(Continuation<? super DecodeResult> continuation) {
        // The false flag marks the result as not sampled.
        return new DecodeResult(new ColorDrawable(-16777216), false);
    }
}
