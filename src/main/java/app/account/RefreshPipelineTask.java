/*
 * Suspend task that runs PrefetchInBackground as a child job in the caller's scope and waits for
 * it to finish. It then runs SyncTask on the IO dispatcher and ends with Unit. label records where
 * to resume: 0 at the start, 1 after the join, 2 after the sync.
 */
package app.account;

import androidx.work.impl.foreground.ep.bNPRIxgH;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class RefreshPipelineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    /**
     * Holds the CoroutineScope given to create. invokeSuspend launches the prefetch in it, so it
     * must be set before the first run.
     */
    public Object scope;
    public final MediaRepository repository;

    public RefreshPipelineTask(MediaRepository mediaRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = mediaRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RefreshPipelineTask delayedFlowProxy = new RefreshPipelineTask(this.repository, continuation);
        // Storing value here is what supplies scope to invokeSuspend.
        delayedFlowProxy.scope = value;
        return delayedFlowProxy;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshPipelineTask) create((CoroutineScope) scope, (Continuation<?>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object syncResult;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        Unit unit = Unit.INSTANCE;
        MediaRepository mediaRepository = this.repository;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            // join suspends until the prefetch job completes, so SyncTask never starts before it.
            Job job = BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrefetchInBackground(mediaRepository, null));
            // label is set before each suspending call so that a resumption goes on with the next
            // step.
            this.label = 1;
            if (job.join(this) == suspended) {
                return suspended;
            }
            this.label = 2;
            syncResult = BuildersKt.withContext(Dispatchers.getIO(), new SyncTask(mediaRepository, null), this);
            // A finished sync's value is discarded and replaced by Unit. Only the suspension
            // marker passes through unchanged.
            if (syncResult != suspended) {
                syncResult = unit;
            }
            if (syncResult == suspended) {
                return suspended;
            }
        } else if (state == 1) {
            ResultKt.throwOnFailure(result);
            this.label = 2;
            syncResult = BuildersKt.withContext(Dispatchers.getIO(), new SyncTask(mediaRepository, null), this);
            if (syncResult != suspended) {
                syncResult = unit;
            }
            if (syncResult == suspended) {
                return suspended;
            }
        } else if (state != 2) {
            throw new IllegalStateException(bNPRIxgH.YKPG);
        } else {
            // Resumed after the sync, so the only work left is to rethrow a failure.
            ResultKt.throwOnFailure(result);
        }
        return unit;
    }
}
