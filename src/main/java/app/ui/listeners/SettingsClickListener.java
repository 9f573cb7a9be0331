/*
 * Logs a "my"/"my_settings" analytics event, then opens the user screen from the mine fragment
 * with no argument bundle.
 */
package app.ui.listeners;

import android.view.View;

import app.analytics.EventTracker;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.MineFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public SettingsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        EventTracker.INSTANCE.onEvent("my", "my_settings");
        // NavigationTask opens the same user screen for any mode other than 0.
        fragment.launchActivity(UserActivity.class, null, false, true);
    }
}
