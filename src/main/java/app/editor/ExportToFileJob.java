/*
 * A coroutine body that copies the image at uri into a new temporary file, bounded by the
 * configured free dimension, and returns a file URI for it. It runs without suspending, so the
 * coroutine's result is that Uri rather than Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import app.account.AppConfigProvider;
import app.account.ImageUtils;
import kotlin.ResultKt;

import java.io.File;

public final class ExportToFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel owner;
    public final Uri uri;

    public ExportToFileJob(EditorViewModel editorViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.owner = editorViewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportToFileJob(this.owner, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportToFileJob) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppConfigProvider appConfigProvider = AppConfigProvider.INSTANCE;
        // The limit is read from the global config each time the body runs, so a config change
        // affects later exports.
        int dimension = AppConfigProvider.getConfig().getFreeDimension();
        // getClass() throws NullPointerException if bitmapHandler is null, before the temp file is
        // created.
        this.owner.bitmapHandler.getClass();
        File newTempFile = ImageUtils.newTempFile();
        // The return value of copyUriToFile is discarded; the result always comes from
        // newTempFile.
        this.owner.bitmapHandler.copyUriToFile(this.uri, dimension, newTempFile);
        return Uri.fromFile(newTempFile);
    }
}
