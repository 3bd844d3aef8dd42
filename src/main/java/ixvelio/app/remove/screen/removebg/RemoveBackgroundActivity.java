package ixvelio.app.remove.screen.removebg;

import analytics.AnalyticsTracker;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.d0_2;

import base.BaseEditorActivity;
import app.subscription.BaseToolViewModel;
import app.subscription.SubscriptionViewModel;

import bgremoval.LoadInputCoroutine;
import bgremoval.RemoveBackgroundEditorViewModel;

import core.LazyBinding;
import core.LazyMode;

import lazyinit.ContinuationUtils;

import app.editor.input.ProvidersLambda;

import scope.CoroutineBuilders;

import ixvelio.app.remove.customview.EditorBottomBar;

/**
 * Both tool and subscription view model getters return the same lazily created instance.
 */
public final class RemoveBackgroundActivity extends BaseEditorActivity {

   public static final int stable;

   /**
    * Created on first access, not at construction, so it is first touched in onCreate after
    * super.onCreate.
    */
   public final Object viewModelLazy$delegate = ContinuationUtils.lazy(LazyMode.NONE, new ProvidersLambda(this, 18));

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
      return (RemoveBackgroundEditorViewModel)((LazyBinding)this.viewModelLazy$delegate).getValue();
   }

   @Override
   public final SubscriptionViewModel getSubscriptionViewModel() {
      return (RemoveBackgroundEditorViewModel)((LazyBinding)this.viewModelLazy$delegate).getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558447);
      Uri inputUri = (Uri)this.getIntent().getParcelableExtra("input_uri");
      // Without an input_uri extra no load is started, but the launch event below is still logged.
      if (inputUri != null) {
         RemoveBackgroundEditorViewModel viewModel = (RemoveBackgroundEditorViewModel)((LazyBinding)this.viewModelLazy$delegate).getValue();
         // Stored on the view model before the load starts, so the view model holds the same URI
         // the load uses.
         viewModel.inputUri = inputUri;
         CoroutineBuilders.launch(d0_2.i(viewModel), null, null, new LoadInputCoroutine(viewModel, inputUri, null), 3);
      }

      // Reports that the result screen was opened
      Bundle params = new Bundle();
      AnalyticsTracker.getInstance().a.zzy("REMOVEBG_RESULT_LAUNCH", params);
   }
}
