/*
 * Shows a loading title on the fragment's host activity. The message comes from an optional string
 * resource, empty when there is none, and is passed to showLoadingTitle only if the host is a
 * BaseActivity; with no host or another activity type nothing is shown. The body has no suspension
 * point, so invoke runs it to completion at once.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.FragmentActivity;

import app.subscription.BaseActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class CropMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final Integer messageResId;

   public final CropImageFragment fragment;

   public CropMessageCoroutine(Integer messageResId, CropImageFragment fragment, Continuation e) {
      super(2, e);
      this.messageResId = messageResId;
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation e) {
      return new CropMessageCoroutine(this.messageResId, this.fragment, e);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A fresh instance is created per call and run directly, so the same lambda can be launched
      // more than once.
      CropMessageCoroutine coroutine = (CropMessageCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      String message;
      // Resolving the id needs the fragment to be attached to a context; a null id skips this
      // step.
      if (this.messageResId != null) {
         message = this.fragment.getString(this.messageResId);
      } else {
         message = null;
      }

      if (message == null) {
         message = "";
      }

      FragmentActivity activity = this.fragment.getActivity();
      BaseActivity baseActivity;
      if (activity instanceof BaseActivity) {
         baseActivity = (BaseActivity)activity;
      } else {
         baseActivity = null;
      }

      if (baseActivity != null) {
         baseActivity.showLoadingTitle(message);
      }

      return Unit.INSTANCE;
   }
}
