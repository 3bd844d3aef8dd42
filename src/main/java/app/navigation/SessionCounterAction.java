/*
 * Coroutine body that records a new session: it increments a stored long counter and stores the
 * current wall-clock time under a second preference key. create builds a fresh instance bound to
 * the given continuation, and invoke runs that instance's body straight away, so the work
 * completes synchronously and never suspends.
 */
package app.navigation;

import F2.EZY.xvABwrAguI;

import kotlin.Unit;

import app.core.AppContextProvider;

import app.util.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import ixvelio.app.remove.IxveLioApplication;


public final class SessionCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionCounterAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body on a new instance from create, not on this one, discards the body's
        // result and returns Unit.
        SessionCounterAction sessionCounterAction = (SessionCounterAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any preference is written.
        ResultKt.throwOnFailure(obj);
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        // The counter is read and written back as one more, so a stored 4 becomes 5.
        AppUtils.setLongPref(AppContextProvider.get(), "SESSION_COUNTER", AppUtils.getLongPref(AppContextProvider.get(), "SESSION_COUNTER") + 1);
        AppUtils.setLongPref(AppContextProvider.get(), xvABwrAguI.GSWbzspBpv, System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    public SessionCounterAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
