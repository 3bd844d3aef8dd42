package ixvelio.app.remove.screen.removebg.editbackground;

import continuation.Continuation;

import core.Unit;

import coroutineimpl.ContinuationImpl;

import flow.MutableStateFlow;

import functions2.SuspendFunction2;

import scope.CoroutineScope;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import suspension.CoroutineSingletons;

import transform.TransformInfo;

import app.ui.helpers.EditorUtils;

public final class ApplyTransformCoroutine extends ContinuationImpl implements SuspendFunction2 {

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
      EditorUtils.throwIfFailure(result);
      EditBackgroundViewModel editBackgroundViewModel = this.fragment.getViewModel();
      // Read once before the loop, so every retry stores the same transform snapshot.
      TransformInfo transformInfo = this.view.getTransformInfo();
      MutableStateFlow mutableStateFlow = editBackgroundViewModel.uiState;
      do {
         value = mutableStateFlow.getValue();
      } while (!mutableStateFlow.compareAndSet(value, EditBackgroundState.copy((EditBackgroundState)value, null, null, 0, null, 0.0f, 0.0f, null, null, false, transformInfo, null, null, 3583)));

      // Runs only after the new transform is stored in the state.
      editBackgroundViewModel.applyTransform();
      return Unit.INSTANCE;
   }
}
