/*
 * Supplies tab labels to a TabLayoutMediator: each tab takes the name of the ForumTabBean at its
 * position in the list given at construction.
 */
package app.listeners;

import com.example.pklibrary.bean.ForumTabBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class ForumTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List<ForumTabBean> tabTitles;

    public ForumTabConfigurator(List<ForumTabBean> list) {
        this.tabTitles = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The list is read when each tab is configured, so its size must cover every tab position.
        tab.setText(((ForumTabBean) tabTitles.get(position)).getName());
    }
}
