/*
 * Handles clicks on a modal dialog's buttons, choosing the behaviour by kind. Kind 0 dismisses the
 * dialog and then passes the attached ActionHolder's item to its callback. Any other kind
 * dismisses the dialog and does the same with the attached CropItemBinding.
 */
package app.dialog;

import android.view.View;
import app.dialog.ActionHolder;
import binding.CropItemBinding;
import kotlin.jvm.functions.Function1;
import items.DialogItem;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final ModalDialog dialog;

    public DialogButtonListener(ModalDialog modalDialog, int kind) {
        this.kind = kind;
        this.dialog = modalDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before the callback runs, so the callback always sees it
                // already closed.
                ModalDialog modalDialog = this.dialog;
                modalDialog.dismiss();
                ActionHolder actionHolder = modalDialog.actionHolder;
                if (actionHolder != null) {
                    modalDialog.getDialog();
                    Function1 function1 = (Function1) actionHolder.callback;
                    // A holder without a callback is allowed; the click then only dismisses.
                    if (function1 != null) {
                        function1.invoke((DialogItem) actionHolder.item);
                        return;
                    }
                    return;
                }
                return;
            default:
                ModalDialog modalDialog2 = this.dialog;
                modalDialog2.dismiss();
                CropItemBinding cropItemBinding = modalDialog2.cropItemBinding;
                // Unlike kind 0, this callback is not null-checked, so a binding attached here
                // must carry one.
                if (cropItemBinding != null) {
                    modalDialog2.getDialog();
                    ((Function1) cropItemBinding.callback).invoke((DialogItem) cropItemBinding.item);
                    return;
                }
                return;
        }
    }
}
