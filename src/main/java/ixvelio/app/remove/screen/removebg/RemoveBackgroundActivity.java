/*
 * Hosts the background-removal editor on top of EditorActivity. onCreate sets the content view,
 * and when the launching intent carries an "input_uri" extra it hands that URI to the view model
 * and starts LoadInputCoroutine; the launch event is logged either way. The tool and subscription
 * getters both return the same lazily built RemoveBackgroundEditorViewModel, and the screen
 * supplies no bottom bar and no editor-ready work.
 */
package ixvelio.app.remove.screen.removebg;

import com.google.firebase.analytics.FirebaseAnalytics;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import editor.EditorActivity;
import app.subscription.BaseToolViewModel;
import app.subscription.SubscriptionViewModel;

import bgremoval.LoadInputCoroutine;
import editor.RemoveBackgroundEditorViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import app.editor.input.ProvidersLambda;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ixvelio.app.remove.customview.EditorBottomBar;

public final class RemoveBackgroundActivity extends EditorActivity {

   public static final int stable;

   /**
    * Built on first read without locking (LazyThreadSafetyMode.NONE), so it must only be reached
    * from a single thread.
    */
   public final Object viewModelLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProvidersLambda(this, 18));

   static {
      stable = 0;
   }

   @Override
   public final void onEditorReady() {
   }

   @Override
   public final EditorBottomBar getBottomBar() {
      return null;
   }

   @Override
   public final BaseToolViewModel getToolViewModel() {
      return (RemoveBackgroundEditorViewModel)((Lazy)this.viewModelLazy$delegate).getValue();
   }

   @Override
   public final SubscriptionViewModel getSubscriptionViewModel() {
      return (RemoveBackgroundEditorViewModel)((Lazy)this.viewModelLazy$delegate).getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558447);
      Uri inputUri = (Uri)this.getIntent().getParcelableExtra("input_uri");
      if (inputUri != null) {
         RemoveBackgroundEditorViewModel viewModel = (RemoveBackgroundEditorViewModel)((Lazy)this.viewModelLazy$delegate).getValue();
         // The URI is set on the view model before the load starts; viewModelScope ties the load
         // to the view model, so it outlives activity recreation but stops when the view model is
         // cleared.
         viewModel.inputUri = inputUri;
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadInputCoroutine(viewModel, inputUri, null));
      }

      // Reports that the result screen was opened
      Bundle params = new Bundle();
      FirebaseAnalytics.getInstance(this).logEvent("REMOVEBG_RESULT_LAUNCH", params);
   }
}
