package ec;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/**
 * Stands in for the R8-merged class ec.a_2 of Compose ui internals: B is
 * Composer.materializeModifier, which an inlined Layout applies to its modifier.
 */
public final class a_2 {
    private a_2() {
    }

    public static Modifier B(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
