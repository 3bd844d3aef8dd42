/*
 * Runs once as a coroutine body to hand the chosen template to the main editor: it reads the
 * removed image data from the activity's view model and starts MainEditorActivity with that
 * image's origin uri, the source "templates", the template and a one-item list holding the same
 * data. It has no suspension point, so each run finishes within a single invokeSuspend call.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;
import ixvelio.app.remove.screen.editor.MainEditorActivity;

/** Applies the confirmed template: the editor opens on it, with the removed image as its photo. */
public final class ApplyTemplateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final BackgroundGenerationActivity activity;

   public final Template template;

   public ApplyTemplateCoroutine(BackgroundGenerationActivity backgroundGenerationActivity, Template template, Continuation continuation) {
      super(2, continuation);
      this.activity = backgroundGenerationActivity;
      this.template = template;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each start gets a fresh instance bound to the new continuation, carrying the same activity
      // and template.
      return new ApplyTemplateCoroutine(this.activity, this.template, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ApplyTemplateCoroutine coroutine = (ApplyTemplateCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, so the editor is not started after
      // an error.
      ResultKt.throwOnFailure(result);
      RemovedImageData removedImageData = this.activity.viewModel().getRemoveImageData();
      MainEditorActivity.start(this.activity, removedImageData.getOriginUri(), "templates", null, this.template, CollectionsKt.listOf(removedImageData));
      return Unit.INSTANCE;
   }
}
