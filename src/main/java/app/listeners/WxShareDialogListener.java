/*
 * Dialog listener that ignores cancel and, on confirm, passes the UserActivity to WxUtil.login.
 */
package app.listeners;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.utils.DialogUtil;
import com.example.pklibrary.utils.WxUtil;

public final class WxShareDialogListener implements DialogUtil.DialogListener {

    public final UserActivity activity;

    public WxShareDialogListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void onConfirm() {
        UserActivity userActivity = this.activity;
        WxUtil.login(userActivity);
    }
}
