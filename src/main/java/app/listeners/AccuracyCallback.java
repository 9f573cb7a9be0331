/*
 * Handles the choice from a two-option string dialog on UserActivity by setting the activity's
 * mode and pass rate, then asking its view model to change mode. Picking the second entry applies
 * mode "2" with a pass rate of 0 straight away. Picking the first entry sets mode "1" and opens a
 * second radio dialog, whose ScoreCallback makes the view-model call later.
 */
package app.listeners;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.utils.DialogUtil;
import com.example.pklibrary.viewmodel.UserActivityViewModel;

import java.util.ArrayList;

import app.callback.StringCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class AccuracyCallback implements StringCallback {
    public final UserActivity activity;
    /**
     * Must hold at least two entries, or get(1) throws. Index 1 is tested first, so if both
     * entries are equal the mode "2" branch wins.
     */
    public final ArrayList<String> list;

    public AccuracyCallback(ArrayList<String> arrayList, UserActivity userActivity) {
        this.list = arrayList;
        this.activity = userActivity;
    }

    @Override
    public final void onResult(@Nullable String str) {
        ArrayList<String> arrayList = this.list;
        UserActivity userActivity = this.activity;
        // A null or unmatched choice reaches the final else, which clears mode to "" and makes no
        // request.
        if (Intrinsics.areEqual(str, arrayList.get(1))) {
            userActivity.mode = "2";
            userActivity.passRate = "0";
            userActivity.showLoading();
            UserActivityViewModel viewModelOf = UserActivity.viewModelOf(this.activity);
            String mode = this.activity.mode;
            Intrinsics.checkNotNull(mode);
            // Rate 0 is passed directly here, so this branch needs no score dialog.
            viewModelOf.changeMode(mode, 0);
            return;
        }
        if (Intrinsics.areEqual(str, arrayList.get(0))) {
            userActivity.mode = "1";
            // Only mode is set here. ScoreCallback reads this mode when the score is picked and
            // then issues changeMode.
            DialogUtil.showRadioDialog(userActivity, "选择通关正确率", UserActivity.scoreList, new ScoreCallback(this.activity));
        } else {
            userActivity.mode = "";
        }
    }
}
