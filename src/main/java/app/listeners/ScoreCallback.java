/*
 * Applies the pass rate picked from the score dialog. It stores the rate on UserActivity, shows
 * loading and calls changeMode with the activity's current mode and the rate as an int.
 */
package app.listeners;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.viewmodel.UserActivityViewModel;

import app.callback.StringCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class ScoreCallback implements StringCallback {
    public final UserActivity activity;

    public ScoreCallback(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onResult(@Nullable String str) {
        this.activity.showLoading();
        UserActivity userActivity = this.activity;
        userActivity.passRate = str;
        UserActivityViewModel viewModelOf = UserActivity.viewModelOf(userActivity);
        String mode = this.activity.mode;
        // mode must already be set, as AccuracyCallback does with "1" before it opens this dialog,
        // or checkNotNull throws.
        Intrinsics.checkNotNull(mode);
        // "80" becomes 80, and null falls back to 100. A non-numeric string throws
        // NumberFormatException after loading is shown.
        viewModelOf.changeMode(mode, str != null ? Integer.parseInt(str) : 100);
    }
}
