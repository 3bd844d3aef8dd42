/*
 * Dismisses the loading indicator on the fragment's host activity, the counterpart of the
 * showLoadingTitle call in CropMessageCoroutine. It acts only when the host is a BaseActivity; a
 * detached fragment or another activity type makes it a no-op. There is no suspension point, so
 * invoke completes the work before returning.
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

public final class CropNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final CropImageFragment fragment;

   public CropNotifyCoroutine(CropImageFragment fragment, Continuation e) {
      super(2, e);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation e) {
      return new CropNotifyCoroutine(this.fragment, e);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a new instance from the fragment and runs its body synchronously,
      // returning Unit.
      CropNotifyCoroutine coroutine = (CropNotifyCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      FragmentActivity activity = this.fragment.getActivity();
      BaseActivity baseActivity;
      // getActivity returns null once the fragment is detached, and instanceof rejects null as
      // well.
      if (activity instanceof BaseActivity) {
         baseActivity = (BaseActivity)activity;
      } else {
         baseActivity = null;
      }

      if (baseActivity != null) {
         baseActivity.dismissLoading();
      }

      return Unit.INSTANCE;
   }
}
