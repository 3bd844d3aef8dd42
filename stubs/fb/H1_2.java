package fb;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Stands in for the R8-merged class fb.H1_2 of Compose runtime internals: Y0 is
 * updateChangedFlags, which a restart lambda applies to its changed flags.
 */
public final class H1_2 {
    private H1_2() {
    }

    public static int Y0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
