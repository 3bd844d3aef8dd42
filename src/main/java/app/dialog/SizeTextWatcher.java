/*
 * Watches the custom size dialog's text fields, and one class serves several roles chosen by the
 * integer given at construction. For kinds 0 and 1, each finished edit sends a click-input
 * analytics event, tagged "width" or "height", through the owning fragment's view model. For any
 * other kind, every text change asks the fragment to refresh its save button. The owning fragment
 * is shared by all roles and supplies both the view model and the save-button update.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class SizeTextWatcher implements TextWatcher {
    /**
     * 0 means the width field, 1 the height field, and any other value means the save-button
     * refresh.
     */
    public final int kind;
    public final CustomSizeDialogFragment owner;

    public SizeTextWatcher(CustomSizeDialogFragment customSizeDialogFragment, int kind) {
        this.kind = kind;
        this.owner = customSizeDialogFragment;
    }

    private final void checkEditable(Editable editable) {
    }

    private final void resetEditable(Editable editable) {
    }

    private final void onTextBefore(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextTyped(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextReplaced(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextRemoved(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextInserted(int start, int before, int count, CharSequence charSequence) {
    }

    private final void onTextCommitted(int start, int before, int count, CharSequence charSequence) {
    }

    /**
     * This runs after every edit, so each keystroke in a width or height field sends another
     * event.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        CustomSizeDialogFragment customSizeDialogFragment = this.owner;
        switch (this.kind) {
            case 0:
                CustomSizeDialogFragment.Companion metricsKey = CustomSizeDialogFragment.Companion;
                customSizeDialogFragment.getViewModel().clickInputEvent("width").send();
                return;
            case 1:
                CustomSizeDialogFragment.Companion metricsKey2 = CustomSizeDialogFragment.Companion;
                customSizeDialogFragment.getViewModel().clickInputEvent("height").send();
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int kind = this.kind;
    }

    /**
     * Only kinds other than 0 and 1 act here, so the save button follows the input as the user
     * types.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CustomSizeDialogFragment customSizeDialogFragment = this.owner;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                CustomSizeDialogFragment.updateSaveButton(customSizeDialogFragment);
                return;
        }
    }
}
