/*
 * Themes a content lambda with one of two fixed color schemes chosen by a checked flag, using the
 * same shapes and typography as AppTheme. Both schemes are built when the class loads, from
 * AppColors and ColorConstants. ToggleSwitch picks one on each composition and registers a
 * ColoredThemeLambda so Compose can replay the call.
 */
package app.ui.theme;

import app.compose.ColorSchemeFactory;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import graphics.ColorConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ToggleColors {
    public static final ColorScheme checkedColors;
    public static final ColorScheme uncheckedColors;

    static {
        long j = AppColors.Primary;
        long j2 = ColorConstants.white;
        long j3 = AppColors.Tertiary;
        // Positions match AppTheme's create call. White goes on the background and surface slots
        // with Tertiary on the color after each, and white again in the surface-tint slot; the
        // other slots get 0.
        checkedColors = ColorSchemeFactory.create(j, j2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, j2, j3, j2, j3, 0, 0, j2, 0, 0, 0, 0, 0, 0, 0, 0, 0, -647172);
        long j4 = ColorConstants.black;
        // Keeps the same primary pair, but background and surface are black with white after each,
        // and the surface-tint slot is 0.
        uncheckedColors = ColorSchemeFactory.create(j, j2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, j4, j2, j4, j2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -122884);
    }

    public static final void ToggleSwitch(boolean checked, Function2<Composer, Integer, Unit> content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-402176380);
        // Bit 0 of defaults means the caller omitted checked, which then becomes true. Or-ing 6
        // fills its flag bits so checked is never compared with the last value.
        int useDefaultChecked = defaults & 1;
        int dirty;
        if (useDefaultChecked != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(content) ? 32 : 16;
        }
        // Skips only when bit 0 is clear and both slots read same. An unchanged checked gives 2
        // and unchanged content gives 16, so dirty is 18. A changed checked (4) or changed content
        // (32) makes the test fail.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (useDefaultChecked != 0) {
                checked = true;
            }
            Shapes shapes = new Shapes(ShapeDefaults.INSTANCE.getExtraSmall(), RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(0), ShapeDefaults.INSTANCE.getExtraLarge());
            // Shifting by 6 and masking with 7168 moves only content's bits 4-6 into
            // MaterialTheme's fourth slot. 384 marks only typography's slot, and the color-scheme
            // slot stays 0.
            MaterialThemeKt.MaterialTheme(checked ? checkedColors : uncheckedColors, shapes, TypographyDefaults.typography, content, composer, ((dirty << 6) & 7168) | 384, 0);
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = composer.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.updateScope(new ColoredThemeLambda(checked, content, changed, defaults));
        }
    }
}
