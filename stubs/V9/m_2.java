package V9;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stands in for the R8-merged class V9.m_2 of activity-compose internals: a() is the composable
 * BackHandler(enabled, onBack) called with its composer and flags, as its restart lambda
 * (restyle.ui.ContentRenderAction) calls it.
 */
public final class m_2 {
    private m_2() {
    }

    public static void a(boolean enabled, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }

    /** Koin's getKoinScope() of an Android component (AndroidKoinScopeExtKt), as the merged view-model lambdas call it. */
    public static org.koin.core.scope.Scope r(android.content.ComponentCallbacks owner) {
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(owner);
    }
}
