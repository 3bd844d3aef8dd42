/*
 * A coroutine body that writes two copies of the image at uri. First it writes a JPEG to the large
 * temp path; then it writes a copy bounded by the app's maximum image size to the temp image file.
 * The coroutine's result is whatever copyUriToFile returns for that second copy, and nothing
 * suspends.
 */
package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.net.Uri;

import app.account.AppConfig;
import app.account.AppConfigProvider;
import app.account.ImageUtils;
import kotlin.ResultKt;

import java.io.File;

public final class SaveBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final EditorViewModel owner;
  public final Uri uri;

  public SaveBitmapJob(EditorViewModel editorViewModel, Uri uri, Continuation continuation) {
    super(2, continuation);
    this.owner = editorViewModel;
    this.uri = uri;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new SaveBitmapJob(this.owner, this.uri, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SaveBitmapJob) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // getClass() throws NullPointerException if bitmapHandler is null, before either file is
    // written.
    this.owner.bitmapHandler.getClass();
    File file = new File(ImageUtils.largeTempImagePath());
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    // The first copy passes Integer.MAX_VALUE where the second passes maxImageSize. It finishes
    // before the second copy reads the same uri again.
    ImageUtils.compressUriToFile(this.uri, Integer.MAX_VALUE, file, compressFormat, false);
    ImageUtils imageUtils = this.owner.bitmapHandler;
    AppConfigProvider appConfigProvider = AppConfigProvider.INSTANCE;
    int maxDimension = AppConfig.maxImageSize();
    this.owner.bitmapHandler.getClass();
    // The limit comes from AppConfig when the body runs, so a config change affects later saves.
    return imageUtils.copyUriToFile(this.uri, maxDimension, ImageUtils.tempImageFile());
  }
}
