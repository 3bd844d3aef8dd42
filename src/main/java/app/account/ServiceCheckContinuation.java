/*
 * Resume point for SelectiveEditSegmenter.requestSegments: invokeSuspend stores the result, sets
 * the top bit of signBits and calls requestSegments again with null and itself. The service field
 * is not set here.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCheckContinuation extends ContinuationImpl {
    public final SelectiveEditSegmenter outer;
    public Object result;
    public SelectiveEditSegmenter service;
    public int signBits;

    public ServiceCheckContinuation(SelectiveEditSegmenter segmenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = segmenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.outer.requestSegments(null, this);
    }
}
