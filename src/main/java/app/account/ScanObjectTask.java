/*
 * Suspend task that has DetectObjectJob detect objects in a preview image and turns its answer
 * into a ScanResult. State 0 wraps previewFile in a ScanObjectModel and runs the job inside
 * coroutineScope, and state 1 resumes with the job's CustomResult. Both paths then share the
 * mapping at the end, and any other label throws IllegalStateException.
 */
package app.account;

import com.mbridge.msdk.nativex.view.mbfullview.lS.LJVxTBfxGBUf;

import java.io.File;

import app.account.ScanResult;
import shared.UnknownResultException;
import app.ui.helpers.EditorUtils;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.network.model.CustomResult;
import ixvelio.app.remove.network.model.ScanObjectModel;
import ixvelio.app.remove.network.model.TextDetectionResponse;
import app.util.AppUtils;

public final class ScanObjectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File previewFile;
    public final EraseRepository repository;
    /**
     * 0 before detection, and 1 once coroutineScope has been called and may have suspended.
     */
    public int label;

    public ScanObjectTask(File file, EraseRepository scanRepository, Continuation continuation) {
        super(2, continuation);
        this.previewFile = file;
        this.repository = scanRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScanObjectTask(this.previewFile, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanObjectTask) create((CoroutineScope) scope, (Continuation<?>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CustomResult customResult;
        Object detected;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state == 1) {
                kotlin.ResultKt.throwOnFailure(outcome);
                // On resumption the outcome itself is the CustomResult that the detection job
                // produced.
                customResult = (CustomResult) outcome;
            } else {
                throw new IllegalStateException(LJVxTBfxGBUf.SIzEgcekPI);
            }
        } else {
            kotlin.ResultKt.throwOnFailure(outcome);
            ScanObjectModel scanObjectModel = new ScanObjectModel();
            scanObjectModel.setOriginalPreviewImage(this.previewFile);
            DetectObjectJob detectObjectJob = new DetectObjectJob(this.repository, scanObjectModel, null);
            this.label = 1;
            // coroutineScope returns only after DetectObjectJob, and any children it starts, have
            // finished.
            detected = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(detectObjectJob, this);
            if (detected == suspended) {
                return suspended;
            }
            customResult = (CustomResult) detected;
        }
        // An Error is passed back unchanged.
        if (customResult instanceof CustomResult.Error) {
            return customResult;
        }
        if (customResult instanceof CustomResult.Success) {
            Object data = ((CustomResult.Success) customResult).getData();
            // The data must be a TextDetectionResponse, or the cast throws. sessionId and mask are
            // copied, both list arguments are empty, and havingWire is converted by
            // AppUtils.unboxOrFalse.
            return new CustomResult.Success(new ScanResult(((TextDetectionResponse) data).getSessionId(), EmptyList.INSTANCE, EmptyList.INSTANCE, ((TextDetectionResponse) data).getMask(), AppUtils.unboxOrFalse(((TextDetectionResponse) data).getHavingWire())));
        }
        // A CustomResult that is neither Success nor Error ends in UnknownResultException.
        throw new UnknownResultException(false, 5);
    }
}
