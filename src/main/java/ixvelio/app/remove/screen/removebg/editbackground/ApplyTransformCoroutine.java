/*
 * Captures the SnapLayerImageView's current transform and has the edit-background view model apply
 * it. The TransformInfo is written into the view model's uiState first and applyTransform is
 * called only afterwards, so by the time it runs the state already holds the new transform. The
 * body never suspends, so invoke finishes all of it before returning.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import transform.TransformInfo;

import kotlin.ResultKt;

public final class ApplyTransformCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final EditBackgroundFragment fragment;

   public final SnapLayerImageView view;

   public ApplyTransformCoroutine(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, Continuation continuation) {
      super(2, continuation);
      this.fragment = editBackgroundFragment;
      this.view = snapLayerImageView;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ApplyTransformCoroutine(this.fragment, this.view, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ApplyTransformCoroutine coroutine = (ApplyTransformCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object value;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      EditBackgroundViewModel editBackgroundViewModel = this.fragment.getViewModel();
      // Read once here, so changes made to the view after this read are not picked up by this
      // call.
      TransformInfo transformInfo = this.view.getTransformInfo();
      MutableStateFlow mutableStateFlow = editBackgroundViewModel.uiState;
      // Compare-and-set retry: if another writer replaces the state between the read and the set,
      // the copy is rebuilt from the newer value, so no concurrent update is lost.
      do {
         value = mutableStateFlow.getValue();
      } while (!mutableStateFlow.compareAndSet(value, EditBackgroundState.copy((EditBackgroundState)value, null, null, 0, null, 0.0f, 0.0f, null, null, false, transformInfo, null, null, 3583)));

      editBackgroundViewModel.applyTransform();
      return Unit.INSTANCE;
   }
}
