package app.ui.theme;

import lang.Unit;

import androidx.compose.runtime.Composer;

import resources.TextResource;

import functions2.Function2;

import lambdas.ComposableContent;

import onboarding.OnboardingDefaults;

/**
 * Restart block that AppTheme.ThemedContent stores on its recompose scope. It re-runs
 * ThemedContent with the captured darkTheme and the caller's original changed flags.
 */
public final class ThemeContentLambda implements Function2 {
    public final boolean darkTheme;
    public final int changedFlags;

    public ThemeContentLambda(boolean darkTheme, int changedFlags) {
        ComposableContent content = OnboardingDefaults.content;
        this.darkTheme = darkTheme;
        this.changedFlags = changedFlags;
    }

    @Override // functions2.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 1 makes the re-run skip ThemedContent's defaults block unless the composer reports
        // its defaults invalid, so the captured darkTheme is kept.
        int iUpdateChangedFlags = TextResource.updateChangedFlags(this.changedFlags | 1);
        ComposableContent content = OnboardingDefaults.content;
        AppTheme.ThemedContent(iUpdateChangedFlags, composer, this.darkTheme);
        return Unit.INSTANCE;
    }
}
