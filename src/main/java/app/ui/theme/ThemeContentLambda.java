/*
 * Restart callback registered by AppTheme.ThemedContent. It keeps the resolved darkTheme and the
 * original changed flags, and when invoked calls ThemedContent again with the given composer.
 */
package app.ui.theme;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;


import onboarding.OnboardingDefaults;

public final class ThemeContentLambda implements Function2<Composer, Integer, Unit> {
    public final boolean darkTheme;
    public final int changedFlags;

    public ThemeContentLambda(boolean darkTheme, int changedFlags) {
        Function2<Composer, Integer, Unit> content = OnboardingDefaults.content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composerObject, Integer changedObject) {
        Composer composer = composerObject;
        changedObject.intValue();
        // Setting bit 0 makes ThemedContent rerun its body and, while defaults stay valid, keep
        // the stored darkTheme instead of re-reading the configuration.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2<Composer, Integer, Unit> content = OnboardingDefaults.content;
        AppTheme.ThemedContent(iUpdateChangedFlags, composer, this.darkTheme);
        return Unit.INSTANCE;
    }
}
