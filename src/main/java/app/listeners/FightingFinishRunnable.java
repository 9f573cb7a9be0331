/*
 * Shows a closing toast on the fight screen. Unless the activity is already finishing, it also
 * posts a FightingCloseRunnable on the matching binding's icon view to repeat the toast 1000 ms
 * later.
 */
package app.listeners;

import android.view.View;

import app.binding.IncludedBindingTwo;

import com.example.pklibrary.activity.FightingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FightingFinishRunnable implements Runnable {

    public final FightingActivity activity;

    public FightingFinishRunnable(FightingActivity fightingActivity) {
        this.activity = fightingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FightingActivity fightingActivity = activity;
        int i = FightingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fightingActivity, "this$0");
        fightingActivity.showToast("正在关闭，请稍候");
        if (!fightingActivity.isFinishing()) {
            IncludedBindingTwo avatarBinding = fightingActivity.matchingBinding;
            // If the matching binding or its icon is null, the second toast is skipped without any
            // error.
            if (avatarBinding != null) {
                View view = avatarBinding.icon;
                if (view != null) {
                    view.postDelayed(new FightingCloseRunnable(fightingActivity), 1000L);
                }
            }
        }
    }
}
