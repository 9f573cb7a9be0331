/*
 * Forwards a dialog's confirm to the home activity's handleConfirm. cancel is empty, so dismissing
 * the dialog leaves the activity untouched.
 */
package app.listeners;

import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.utils.DialogUtil;

public final class HomeDialogListener implements DialogUtil.DialogDismissListener {
    public final HomeActivity activity;

    public HomeDialogListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onConfirm() {
        this.activity.handleConfirm();
    }

    @Override
    public final void cancel() {
    }
}
