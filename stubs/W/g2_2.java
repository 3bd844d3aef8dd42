package W;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Stands in for the R8-merged class W.g2_2 of Compose Material3 internals: a is LocalTypography
 * (internal to Kotlin callers), the theme's typography.
 */
public final class g2_2 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private g2_2() {
    }
}
