/*
 * Resumption state for showSplashAd: on resume it saves the incoming result, flags its label and
 * calls showSplashAd again with a null first argument and itself as continuation.
 */
package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SplashViewModel this$0;

    public StepTwoContinuation(SplashViewModel splashViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = splashViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showSplashAd(null, this);
    }
}
