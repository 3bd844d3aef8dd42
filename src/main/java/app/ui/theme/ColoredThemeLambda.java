package app.ui.theme;

import lang.Unit;

import androidx.compose.runtime.Composer;

import resources.TextResource;

import functions2.Function2;

import lambdas.ComposableContent;

/**
 * Restart block that ToggleColors.ToggleSwitch stores. It keeps the checked state, content,
 * changed flags and defaults mask, so the switch can be re-run with the same arguments.
 */
public final class ColoredThemeLambda implements Function2 {
    public final boolean darkTheme;
    public final ComposableContent content;
    public final int changedFlags;
    public final int defaultFlags;

    public ColoredThemeLambda(boolean darkTheme, ComposableContent content, int changedFlags, int defaultFlags) {
        this.darkTheme = darkTheme;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions2.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 1 marks the call as a restart. The defaults mask is passed unchanged, so an omitted
        // checked argument is still treated as omitted on the re-run.
        int iUpdateChangedFlags = TextResource.updateChangedFlags(this.changedFlags | 1);
        ComposableContent content = this.content;
        int defaults = this.defaultFlags;
        ToggleColors.ToggleSwitch(this.darkTheme, content, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
