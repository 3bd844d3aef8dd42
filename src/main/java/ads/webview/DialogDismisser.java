/*
 * Dismisses the app's current alert dialog if there is one, first creating the controller's dialog
 * holder when it has none.
 */
package ads.webview;

import android.app.AlertDialog;

import dialogs.DialogHolder;
import app.editor.util.EditorUtils;

public final class DialogDismisser implements Runnable {
   @Override
   public final void run() {
      Controller controller = EditorUtils.getAppInfo();
      if (controller.dialogHolder == null) {
         controller.dialogHolder = new DialogHolder(1);
      }

      DialogHolder holder = controller.dialogHolder;
      AlertDialog dialog = (AlertDialog)holder.dialog;
      if (dialog != null) {
         dialog.dismiss();
         // Clearing the reference makes a second run do nothing instead of dismissing the same
         // dialog again.
         holder.dialog = null;
      }

   }
}
