/*
 * A coroutine body that resets the editor canvas's blink Lottie animation to progress 0, makes it
 * visible, brings it to the front and sets it to 0.8x speed. It then starts the animation right
 * away if the view is laid out and visible; otherwise it defers the start to a layout-change
 * listener. It never suspends and returns Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.ResultKt;
import app.ui.listeners.LayoutChangeListener;
import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView;

public final class BlinkAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainEditorActivity activity;

    public BlinkAnimationJob(MainEditorActivity mainEditorActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainEditorActivity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new BlinkAnimationJob(this.activity, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Unit, so calling this with any other type throws
        // ClassCastException.
        return ((BlinkAnimationJob) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int initialValue = MainEditorActivity.INITIAL_VALUE;
        EditorCanvasView canvas = activity.getBinding().editorCanvas;
        LottieAnimationView blinkAnimView = canvas.getBlinkAnimation();
        // Rewinding to 0 first means every run replays the blink from the beginning rather than
        // resuming partway.
        blinkAnimView.setProgress(0.0F);
        // 0 is View.VISIBLE. The else-branch below checks this same value again before playing.
        blinkAnimView.setVisibility(0);
        blinkAnimView.bringToFront();
        blinkAnimView.setSpeed(0.8F);

        // Start right away once laid out, otherwise wait for the next layout pass
        if (!blinkAnimView.isLaidOut() || blinkAnimView.isLayoutRequested()) {
            // The listener is given both the animation view and the canvas (with kind 2), so the
            // deferred start can reach both.
            blinkAnimView.addOnLayoutChangeListener(new LayoutChangeListener(blinkAnimView, canvas, 2));
        } else if (blinkAnimView.getVisibility() == 0) {
            blinkAnimView.playAnimation();
            // onBlinkStarted is called only on this immediate path; the deferred path hands the
            // canvas to the listener instead.
            EditorCanvasView.onBlinkStarted(canvas);
        }

        return Unit.INSTANCE;
    }
}
