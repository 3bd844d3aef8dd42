/*
 * Resume point for SelectiveEditSegmenter.createSegmentEntity: invokeSuspend stores the result,
 * sets the top bit of signBits and calls that static method again with outer, two nulls and
 * itself. sessionId, service and detectionInfo are not set by this class.
 */
package app.account;

import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public String sessionId;
    public SelectiveEditSegmenter service;
    public DetectObjectModel detectionInfo;
    public final SelectiveEditSegmenter outer;
    public Object result;
    public int signBits;

    public ServiceCallContinuation(SelectiveEditSegmenter segmenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = segmenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signBits |= Integer.MIN_VALUE;
        return SelectiveEditSegmenter.createSegmentEntity(outer, null, null, this);
    }
}
