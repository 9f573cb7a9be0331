/*
 * Shows the fight screen's closing toast; FightingFinishRunnable posts this runnable one second
 * after its own toast, so the message appears again while the screen closes.
 */
package app.listeners;

import com.example.pklibrary.activity.FightingActivity;
import com.example.pklibrary.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FightingCloseRunnable implements Runnable {

    public final FightingActivity activity;

    public FightingCloseRunnable(FightingActivity fightingActivity) {
        this.activity = fightingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseActivity baseActivity = activity;
        int i = FightingActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showToast("正在关闭，请稍候");
    }
}
