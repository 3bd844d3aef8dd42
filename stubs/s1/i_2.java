package s1;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stands in for the R8-merged class s1.i_2 of Compose runtime internals: n is the write of an
 * inlined Updater.set (remember the value, then apply the setter to the node).
 */
public final class i_2 {
    private i_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void n(int value, Composer composer, Object remembered, Function2 block) {
        composer.updateRememberedValue(remembered);
        composer.apply(value, block);
    }
}
