package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stands in for the R8-merged class v_2 of Compose runtime internals: c is DisposableEffect(key,
 * effect) called with its composer; A is an inlined Updater.set (its JVM name is mangled): the
 * setter runs on the node when inserting or when the value differs from the remembered one.
 */
public final class v_2 {
    private v_2() {
    }

    public static void c(Object key, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void A(Composer composer, Function2 block, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
