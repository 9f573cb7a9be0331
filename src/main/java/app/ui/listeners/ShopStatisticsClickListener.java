/*
 * Handles two clicks chosen by action. Action 0 treats the fragment as a ShopFragment, shows
 * loading and forces a reload. Any other action treats it as a MineFragment, logs the statistics
 * event and opens StatisticsActivity.
 */
package app.ui.listeners;

import android.view.View;

import app.analytics.EventTracker;

import com.example.pklibrary.activity.StatisticsActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.fragment.ShopFragment;

/**
 * ShopStatisticsClickListener — ShopFragment 重新加载与 MineFragment 打开统计页的点击处理。
 */
public final class ShopStatisticsClickListener implements View.OnClickListener {

    public final int action;
    public final BaseFragment fragment;

    public ShopStatisticsClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment is cast per branch, so it must match its action or the cast throws
        // ClassCastException.
        switch (action) {
            case 0: {
                ((ShopFragment) fragment).showLoading();
                ((ShopFragment) fragment).loadData(true);
                break;
            }
            // The event is logged before the activity launch, and every nonzero action takes this
            // path.
            default:
                EventTracker.INSTANCE.logEvent("my", "my_statistics");
                ((MineFragment) fragment).launchActivity(StatisticsActivity.class, null, false, true);
                break;
        }
    }
}
