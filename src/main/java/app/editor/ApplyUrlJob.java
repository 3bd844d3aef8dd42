/*
 * A coroutine body that hands the given URL, together with the editor's current image URI, to
 * submitRequest on the view model. It then stores in pendingInitJob the result of nc.G_2.y, called
 * with a new EditorBackgroundTask(2). It runs both steps synchronously without suspending and
 * returns Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import kotlin.ResultKt;

public final class ApplyUrlJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel owner;
    public final String url;

    public ApplyUrlJob(EditorViewModel editorViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = editorViewModel;
        this.url = str;
    }

    /**
     * Builds a fresh instance for each run. The first argument is ignored because only owner and
     * url are carried over.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyUrlJob(this.owner, this.url, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyUrlJob) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        // The image URI is read from the editor state when the body runs, not when the job was
        // created.
        Uri uri = ((EditorUiState) this.owner.editorState.getValue()).getImageUri();
        this.owner.submitRequest(this.url, uri,
                null);
        // Overwrites any earlier pendingInitJob reference, and only after submitRequest has
        // returned.
        this.owner.pendingInitJob =
                nc.G_2.y(androidx.lifecycle.d0_2.i(this.owner), null, null, new EditorBackgroundTask(2, null), 3);
        return Unit.INSTANCE;
    }
}
