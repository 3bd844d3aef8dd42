/*
 * Suspend task that computes one average colour of a bitmap. It copies the bitmap to ARGB_8888,
 * reads all its pixels into an array, averages red, green and blue over half of them and returns
 * the colour as a boxed Integer.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AverageColorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public AverageColorTask(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AverageColorTask(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AverageColorTask) create((CoroutineScope) scope, (Continuation<?>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The copy fixes the pixel format, and only the copy is recycled afterwards, not
        // this.bitmap.
        Bitmap copy = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        int height = copy.getHeight();
        int width = copy.getWidth();
        int length = width * height;
        int[] pixels = new int[length];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        // Sums are long because 255 per channel over more than about 8.4 million pixels would
        // overflow an int.
        long redSum = 0;
        int count = 0;
        long greenSum = 0;
        long blueSum = 0;
        // Only every second pixel is sampled.
        for (int index = 0; index < length; index += 2) {
            int pixel = pixels[index];
            redSum += Color.red(pixel);
            greenSum += Color.green(pixel);
            blueSum += Color.blue(pixel);
            count++;
        }
        copy.recycle();
        // Alpha is ignored, each channel mean is truncated by integer division, and Color.rgb
        // yields a fully opaque colour.
        return new Integer(Color.rgb((int) (redSum / count), (int) (greenSum / count), (int) (blueSum / count)));
    }
}
