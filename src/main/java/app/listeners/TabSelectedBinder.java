package app.listeners;

import com.example.pklibrary.activity.ReportListActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tab-title binder.
 * Sets the text of {@code tab} to the entry at {@code position} in
 * ReportListActivity.tabTitles.
 */
public final class TabSelectedBinder implements TabLayoutMediator.TabConfigurationStrategy {

    private final ReportListActivity activity;

    public TabSelectedBinder(ReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        ReportListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Called once per tab with positions counted from 0. tabTitles must hold at least as many
        // entries as there are tabs, or get throws.
        tab.setText(activity.tabTitles.get(position));
    }
}
