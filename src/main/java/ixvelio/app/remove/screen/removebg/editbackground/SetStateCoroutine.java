/*
 * Suspend lambda that takes an Integer and stores it in the edit-background view model's uiState.
 * The argument travels through create, which puts it in the new instance's value field, and
 * invokeSuspend reads it back and writes a state copy built with it. Nothing suspends, so invoke
 * completes the update before returning.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class SetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object value;

   public final EditBackgroundViewModel viewModel;

   public SetStateCoroutine(EditBackgroundViewModel editBackgroundViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = editBackgroundViewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A new instance per call keeps each argument separate, so concurrent invocations do not
      // overwrite one another's value.
      SetStateCoroutine setStateCoroutine = new SetStateCoroutine(this.viewModel, continuation);
      setStateCoroutine.value = value;
      return setStateCoroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Any argument that is not an Integer fails this cast.
      SetStateCoroutine setStateCoroutine = (SetStateCoroutine)this.create((Integer)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      setStateCoroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object value;
      EditBackgroundState editBackgroundState;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Integer newValue = (Integer)this.value;

      MutableStateFlow mutableStateFlow = this.viewModel.uiState;
      // Retried until compareAndSet wins, so a state change made elsewhere between read and write
      // is kept in the copy rather than overwritten.
      do {
         value = mutableStateFlow.getValue();
         editBackgroundState = (EditBackgroundState)value;
      } while (!mutableStateFlow.compareAndSet(value, EditBackgroundState.copy(editBackgroundState, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, newValue, 2047)));

      return Unit.INSTANCE;
   }
}
