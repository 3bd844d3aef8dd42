/*
 * Supplies the app's color scheme and a composable that wraps a fixed content lambda in
 * MaterialTheme with that scheme, custom shapes and the shared typography. The scheme is built
 * once when the class loads. On each composition ThemedContent reads that scheme and follows
 * Compose's changed-flag protocol to skip work when nothing changed. It also registers a
 * ThemeContentLambda so the runtime can call it again with the same arguments on recomposition.
 */
package app.ui.theme;

import app.compose.ColorSchemeFactory;

import android.content.res.Configuration;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import graphics.ColorConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import onboarding.OnboardingDefaults;

import tokens.ThemeTokens;

public abstract class AppTheme {
    /**
     * ThemedContent hands this same scheme to MaterialTheme on every composition.
     */
    public static final ColorScheme colorScheme;

    static {
        // Each local is named for the scheme role it fills, by its position in the
        // ColorSchemeFactory.create call below.
        long primary = ColorKt.Color(4278221567L);
        long white = ColorConstants.white;
        long primaryContainer = ColorKt.Color(4291617023L);
        long onPrimaryContainer = ColorKt.Color(4278198605L);
        long secondary = ColorKt.Color(4294913365L);
        long secondaryContainer = ColorKt.Color(4294957538L);
        long onSecondaryContainer = ColorKt.Color(4282384404L);
        long tertiary = ColorKt.Color(4281648985L);
        long tertiaryContainer = ColorKt.Color(4290772943L);
        long onTertiaryContainer = ColorKt.Color(4278198542L);
        long error = ColorKt.Color(4294916912L);
        long errorContainer = ColorKt.Color(4294957782L);
        long onErrorContainer = ColorKt.Color(4282449922L);
        long background = ColorKt.Color(4294967295L);
        long onBackground = ColorKt.Color(4278190080L);
        long surface = ColorKt.Color(4294967295L);
        long onSurface = ColorKt.Color(4278190080L);
        long surfaceVariant = ColorKt.Color(4293256682L);
        long onSurfaceVariant = ColorKt.Color(4282137667L);
        long outline = ColorKt.Color(775699523);
        long outlineVariant = ColorKt.Color(4287532691L);
        long surfaceTint = ColorKt.Color(4278221567L);
        long inverseSurface = ColorKt.Color(4280032286L);
        long inverseOnSurface = ColorKt.Color(4294967295L);
        // Arguments follow the order of the locals above, with an extra color fifth after
        // onPrimaryContainer, and one more color and an int at the end. White fills the slot right
        // after each of primary, secondary, tertiary and error.
        colorScheme = ColorSchemeFactory.create(primary, white, primaryContainer, onPrimaryContainer, ColorKt.Color(4278879487L),
                secondary, white, secondaryContainer, onSecondaryContainer, tertiary, white, tertiaryContainer,
                onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                surfaceTint, inverseSurface, inverseOnSurface, error, white, errorContainer, onErrorContainer, outline,
                outlineVariant, ColorKt.Color(3422552064L), -536870912);

        ColorKt.Color(4278879487L);
        ColorKt.Color(4278206624L);
        ColorKt.Color(4292272895L);
        ColorKt.Color(4294915935L);
        ColorKt.Color(4284420647L);
        ColorKt.Color(4294957538L);
        ColorKt.Color(4281389400L);
        ColorKt.Color(4278211107L);
        ColorKt.Color(4290772943L);
        ColorKt.Color(4294919482L);
        ColorKt.Color(4287823882L);
        ColorKt.Color(4294957782L);
        ColorKt.Color(4280032286L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4280032286L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4281084974L);
        ColorKt.Color(4293651445L);
        ColorKt.Color(787213301);
        ColorKt.Color(4287532691L);
        ColorKt.Color(4278879487L);
        ColorKt.Color(4294967295L);
        ColorKt.Color(4278190080L);
        ColorKt.Color(4278221567L);
        ColorKt.Color(3422552064L);
        int themeToken = ThemeTokens.value;
    }

    /**
     * The caller's changed bitmask comes first. darkTheme is a defaultable parameter that is
     * re-read from the configuration unless the defaults group is skipped.
     */
    public static final void ThemedContent(int changed, Composer composer, boolean darkTheme) {
        // The wrapped content is always this lambda; its change state sits in bits 4-6 (mask 112)
        // of the flags.
        Function2<Composer, Integer, Unit> content = OnboardingDefaults.content;
        composer.startRestartGroup(1467832188);
        int dirty;
        // When the caller has not said whether content changed (neither 16 nor 32 set), compare it
        // with the last composition: 32 means different, 16 means same.
        if ((changed & 48) == 0) {
            dirty = (composer.changed(content) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when bit 0 (forced recomposition) is clear, content is marked same and the
        // composer allows skipping. For example, dirty 16 gives 16 & 17 = 16 and skips, but dirty
        // 17 does not.
        if ((dirty & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // With bit 0 set and defaults still valid, the default expression is skipped and
            // darkTheme keeps the passed value, which the restart lambda stored from the last run.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32) {
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            int dirtyWithoutFirstArg = dirty & ~14;
            composer.endDefaults();
            // Only the middle three slots get new shapes. The int overload of RoundedCornerShape
            // takes a percent, so small and medium round their corners by 4% of the shape's size
            // and large is square. Extra-small and extra-large keep the Material defaults.
            Shapes shapes = new Shapes(ShapeDefaults.INSTANCE.getExtraSmall(), RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(4), RoundedCornerShapeKt.RoundedCornerShape(0), ShapeDefaults.INSTANCE.getExtraLarge());
            Typography typography = TypographyDefaults.typography;
            // Shifting by 6 moves content's flags from bits 4-6 to bits 10-12, its slot as
            // MaterialTheme's fourth argument. For example, dirty 16 gives 1024, or'd with 390 to make
            // 1414.
            MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, ((dirtyWithoutFirstArg << 6) & 7168) | 390, 0);
        }
        // endRestartGroup returns null when the runtime has no scope to restart. Otherwise the
        // lambda replays this call with the original changed flags and the resolved darkTheme.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ThemeContentLambda(darkTheme, changed));
        }
    }
}
