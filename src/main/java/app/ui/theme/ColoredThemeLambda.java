/*
 * Restart callback that ToggleSwitch registers with its recompose scope. It stores the arguments
 * of one ToggleSwitch call and, when Compose invokes it with a composer, calls ToggleSwitch again
 * with them.
 */
package app.ui.theme;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;


public final class ColoredThemeLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Holds the checked argument as ToggleSwitch last saw it, so a default of true may already be
     * applied.
     */
    public final boolean darkTheme;
    public final Function2<Composer, Integer, Unit> content;
    public final int changedFlags;
    public final int defaultFlags;

    public ColoredThemeLambda(boolean darkTheme, Function2<Composer, Integer, Unit> content, int changedFlags, int defaultFlags) {
        this.darkTheme = darkTheme;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composerObject, Integer changedObject) {
        Composer composer = composerObject;
        changedObject.intValue();
        // Bit 0 forces the replayed ToggleSwitch to run its body, since its skip test needs bit 0
        // clear. defaultFlags is passed unchanged, so an omitted checked is defaulted again.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2<Composer, Integer, Unit> content = this.content;
        int defaults = this.defaultFlags;
        ToggleColors.ToggleSwitch(this.darkTheme, content, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
