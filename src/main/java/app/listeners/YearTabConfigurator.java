/*
 * Names each tab that a TabLayoutMediator creates after a year: the tab at position i shows the
 * year of the i-th YearListBean in the list given at construction.
 */
package app.listeners;

import com.example.pklibrary.activity.ClassListActivity;
import com.example.pklibrary.bean.MediaObjectiveIntroduceEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class YearTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final List years;

    public YearTabConfigurator(List list) {
        this.years = list;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        List list = this.years;
        ClassListActivity.Companion companion = ClassListActivity.Companion;
        // The list needs an entry for every tab; a shorter list makes get throw, and an element of
        // another type fails the cast.
        tab.setText(((MediaObjectiveIntroduceEntity.YearListBean) list.get(i)).getYear());
    }
}
