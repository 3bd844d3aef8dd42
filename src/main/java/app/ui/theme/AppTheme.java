package app.ui.theme;

import app.compose.ColorScheme;
import app.compose.ColorSchemeFactory;
import app.compose.ContentPadding;
import app.compose.Message;
import app.compose.Typography;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import graphics.ColorConstants;
import graphics.Colors;

import lambdas.ComposableContent;

import onboarding.OnboardingDefaults;

import shape.Corners;

import tokens.ThemeTokens;

/**
 * Root theme that renders the shared onboarding content with a single fixed colour scheme, fixed
 * corner shapes and TypographyDefaults.typography.
 */
public abstract class AppTheme {
    public static final ColorScheme colorScheme;

    static {
        long primary = Colors.fromLong(4278221567L);
        long white = ColorConstants.white;
        long primaryContainer = Colors.fromLong(4291617023L);
        long onPrimaryContainer = Colors.fromLong(4278198605L);
        long secondary = Colors.fromLong(4294913365L);
        long secondaryContainer = Colors.fromLong(4294957538L);
        long onSecondaryContainer = Colors.fromLong(4282384404L);
        long tertiary = Colors.fromLong(4281648985L);
        long tertiaryContainer = Colors.fromLong(4290772943L);
        long onTertiaryContainer = Colors.fromLong(4278198542L);
        long error = Colors.fromLong(4294916912L);
        long errorContainer = Colors.fromLong(4294957782L);
        long onErrorContainer = Colors.fromLong(4282449922L);
        long background = Colors.fromLong(4294967295L);
        long onBackground = Colors.fromLong(4278190080L);
        long surface = Colors.fromLong(4294967295L);
        long onSurface = Colors.fromLong(4278190080L);
        long surfaceVariant = Colors.fromLong(4293256682L);
        long onSurfaceVariant = Colors.fromLong(4282137667L);
        long outline = Colors.fromInt(775699523);
        long outlineVariant = Colors.fromLong(4287532691L);
        long surfaceTint = Colors.fromLong(4278221567L);
        long inverseSurface = Colors.fromLong(4280032286L);
        long inverseOnSurface = Colors.fromLong(4294967295L);
        // The factory takes its colours by position, so the locals above must stay in exactly this
        // order. Swapping two arguments of the same type compiles but swaps their roles.
        colorScheme = ColorSchemeFactory.create(primary, white, primaryContainer, onPrimaryContainer, Colors.fromLong(4278879487L),
                secondary, white, secondaryContainer, onSecondaryContainer, tertiary, white, tertiaryContainer,
                onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                surfaceTint, inverseSurface, inverseOnSurface, error, white, errorContainer, onErrorContainer, outline,
                outlineVariant, Colors.fromLong(3422552064L), -536870912);

        Colors.fromLong(4278879487L);
        Colors.fromLong(4278206624L);
        Colors.fromLong(4292272895L);
        Colors.fromLong(4294915935L);
        Colors.fromLong(4284420647L);
        Colors.fromLong(4294957538L);
        Colors.fromLong(4281389400L);
        Colors.fromLong(4278211107L);
        Colors.fromLong(4290772943L);
        Colors.fromLong(4294919482L);
        Colors.fromLong(4287823882L);
        Colors.fromLong(4294957782L);
        Colors.fromLong(4280032286L);
        Colors.fromLong(4294967295L);
        Colors.fromLong(4280032286L);
        Colors.fromLong(4294967295L);
        Colors.fromLong(4281084974L);
        Colors.fromLong(4293651445L);
        Colors.fromInt(787213301);
        Colors.fromLong(4287532691L);
        Colors.fromLong(4278879487L);
        Colors.fromLong(4294967295L);
        Colors.fromLong(4278190080L);
        Colors.fromLong(4278221567L);
        Colors.fromLong(3422552064L);
        int themeToken = ThemeTokens.value;
    }

    public static final void ThemedContent(int changed, Composer composer, boolean darkTheme) {
        ComposableContent content = OnboardingDefaults.content;
        // The group key must stay stable and unique to this function, or the composer cannot match
        // the group across recompositions.
        composer.startRestartGroup(1467832188);
        int dirty;
        // Content is always OnboardingDefaults.content, never a parameter. Unless the caller
        // already supplied bits 16/32 (mask 48), its change state comes from composer.changed: 32
        // if changed, 16 if not.
        if ((changed & 48) == 0) {
            dirty = (composer.changed(content) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // Mask 17 keeps bits 1 and 16. The group is skipped only when content is reported
        // unchanged, bit 1 is clear and the composer allows skipping.
        if ((dirty & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Bit 1 with valid defaults marks a restart, and the darkTheme passed in is reused.
            // Otherwise it is recomputed from the night bits of Configuration.uiMode (mask 48,
            // value 32 for night).
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration)).uiMode & 48) == 32) {
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            int dirtyWithoutFirstArg = dirty & ~14;
            composer.endDefaults();
            ContentPadding shapes = new ContentPadding(Corners.rounded(4), Corners.rounded(4), Corners.rounded(0), 17);
            Typography typography = TypographyDefaults.typography;
            // Shifting by 6 moves content's flags from bits 4-6 to bits 10-12, its slot as
            // render's fourth argument. For example, dirty 16 gives 1024, or'd with 390 to make
            // 1414.
            Message.render(colorScheme, shapes, typography, content, composer, ((dirtyWithoutFirstArg << 6) & 7168) | 390);
        }
        // The scope is null when nothing in the group can trigger a restart. Then no block is
        // stored.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ThemeContentLambda(darkTheme, changed);
        }
    }
}
