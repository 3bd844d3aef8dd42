/*
 * A tier-popup callback for two host screens, with kind choosing the host. The premium button
 * builds a premium-plan intent tagged "select_tier_popup" and launches it through the host's
 * result launcher. The unlock button asks the host's unlock manager for an unlock and passes a
 * ViewStateCallback that wraps a follow-up action.
 */
package app.editor;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.popup.TierPopupCallback;
import app.premium.PremiumIntents;
import app.subscription.BaseActivity;

import ixvelio.app.remove.screen.editor.MainEditorActivity;
import ixvelio.app.remove.screen.minebex.MineBexActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import minebex.ui.CollageAction;

/**
 * Kind 0 expects the owner to be a MainEditorActivity, any other kind a MineBexActivity; a
 * mismatch throws ClassCastException.
 */
public final class TierPopupListener implements TierPopupCallback {
    public final int kind;
    public final BaseActivity owner;

    public TierPopupListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override
    public final void onPremiumClick() {
        switch (this.kind) {
            case 0:
                MainEditorActivity mainEditorActivity = (MainEditorActivity) this.owner;
                // Launching through photoPickerLauncher sends the result back to that launcher's
                // registered callback, unlike MenuAction kind 0, which uses startActivity.
                ActivityResultLauncher activityResultLauncher = mainEditorActivity.photoPickerLauncher;
                int defaultMode = PremiumPlanActivity.DEFAULT_MODE;
                Intent intent = PremiumIntents.newIntent(mainEditorActivity, "select_tier_popup", null, 12);
                activityResultLauncher.launch(intent);
                break;
            default:
                MineBexActivity mineBexActivity = (MineBexActivity) this.owner;
                // The MineBex branch mirrors kind 0 but launches through secondPickLauncher.
                ActivityResultLauncher activityResultLauncher2 = mineBexActivity.secondPickLauncher;
                int defaultMode2 = PremiumPlanActivity.DEFAULT_MODE;
                Intent intent2 = PremiumIntents.newIntent(mineBexActivity, "select_tier_popup", null, 12);
                activityResultLauncher2.launch(intent2);
                break;
        }
    }

    @Override
    public final void onUnlockClick() {
        switch (this.kind) {
            case 0:
                MainEditorActivity mainEditorActivity = (MainEditorActivity) this.owner;
                // Kind 8 falls into MenuAction's default branch, which calls loadData on the
                // editor.
                MenuAction menuActionInvoke = new MenuAction(mainEditorActivity, 8);
                int initialValue = MainEditorActivity.INITIAL_VALUE;
                // ViewStateCallback gets 0 here and 10 in the MineBex branch; this class never
                // reads those values itself.
                mainEditorActivity.getUnlockManager().requestUnlock(mainEditorActivity, new ViewStateCallback(0, menuActionInvoke, mainEditorActivity));
                break;
            default:
                MineBexActivity mineBexActivity = (MineBexActivity) this.owner;
                // The MineBex follow-up is CollageAction kind 3 rather than a MenuAction.
                CollageAction collageAction = new CollageAction(mineBexActivity, 3);
                int defaultCode = MineBexActivity.DEFAULT_CODE;
                mineBexActivity.getUnlockManager().requestUnlock(mineBexActivity, new ViewStateCallback(10, collageAction, mineBexActivity));
                break;
        }
    }
}
