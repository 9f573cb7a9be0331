/*
 * Handles the two buttons of a DialogUtil dialog for HomeActivity: confirming makes the activity
 * request storage permission, and cancelling does nothing.
 */
package app.listeners;

import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.utils.DialogUtil;

public final class LogoutDialogCallback implements DialogUtil.DialogListener {
    public final HomeActivity activity;

    public LogoutDialogCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onConfirm() {
        this.activity.requestStoragePermission();
    }

    @Override
    public final void cancel() {
    }
}
