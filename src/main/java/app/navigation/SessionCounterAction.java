package app.navigation;

import F2.EZY.xvABwrAguI;

import runtime.Unit;

import prefs.PrefStore;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import scope.CoroutineScope;

import functions2.SuspendFunction2;

import result.Results;

import ixvelio.app.remove.IxveLioApplication;

import storage.AppStorage;

public final class SessionCounterAction extends SuspendLambda implements SuspendFunction2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionCounterAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh instance started with Unit; whatever invokeSuspend returns is
        // dropped and Unit is always returned.
        SessionCounterAction sessionCounterAction = (SessionCounterAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any preference is written.
        Results.throwOnFailure(obj);
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        // Reads the stored counter, adds one and writes it back, so each run counts exactly one
        // session.
        PrefStore.writeLong(AppStorage.preferences(), "SESSION_COUNTER", PrefStore.readLong(AppStorage.preferences(), "SESSION_COUNTER") + 1);
        // Stores the current wall-clock time in milliseconds alongside the counter.
        PrefStore.writeLong(AppStorage.preferences(), xvABwrAguI.GSWbzspBpv, System.currentTimeMillis());
        return Unit.INSTANCE;
    }

    public SessionCounterAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
