/*
 * Suspend task that decodes an image file, passes it with maxSize to
 * SelectiveEditSegmenter.applyMask and returns the resulting bitmap. It returns null if anything
 * in that chain throws.
 */
package app.account;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import android.graphics.BitmapFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String imagePath;
    public final SelectiveEditSegmenter service;
    public final int maxSize;

    /**
     * The segmenter and maxSize are only forwarded to applyMask, and create copies all three
     * values into each new instance.
     */
    public LoadBitmapTask(String str, SelectiveEditSegmenter segmenter, int maxSize, Continuation continuation) {
        super(2, continuation);
        this.imagePath = str;
        this.service = segmenter;
        this.maxSize = maxSize;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SelectiveEditSegmenter segmenter = this.service;
        int maxSize = this.maxSize;
        return new LoadBitmapTask(this.imagePath, segmenter, maxSize, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadBitmapTask) create((CoroutineScope) scope, (Continuation<?>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = null;
        try {
            // decodeFile gives null for a file it cannot decode. That null then fails in applyMask
            // or at source.equals, and the catch turns it into a null result.
            Bitmap source = BitmapFactory.decodeFile(this.imagePath);
            Bitmap applyMask = SelectiveEditSegmenter.applyMask(this.service, source, this.maxSize);
            // The source is released only when a new bitmap was produced.
            if (!source.equals(applyMask)) {
                source.recycle();
            }
            bitmap = applyMask;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
