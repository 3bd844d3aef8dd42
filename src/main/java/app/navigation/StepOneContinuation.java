/*
 * State holder for a suspended checkPurchases call: it keeps the resumed result and a state label,
 * and resuming re-enters checkPurchases with itself so the call picks up where it stopped.
 */
package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public SplashViewModel flow;
    public Object result;
    public int label;
    public final SplashViewModel this$0;

    public StepOneContinuation(SplashViewModel splashViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = splashViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkPurchases(this);
    }
}
