/*
 * Sets each tab's title for a TabLayoutMediator, based on the kind given at construction. For kind
 * 0 the title is the list entry at the tab position. For any other kind the title is a fixed label
 * chosen from KnowledgePointsActivity's lawId. That label is the same for every tab, whatever the
 * position.
 */
package app.listeners;

import com.example.pklibrary.activity.KnowledgePointsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * An ArrayList of names for kind 0, and a KnowledgePointsActivity for every other kind.
     */
    public final Object owner;

    public final int kind;

    public TabTitleBinder(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String fa;
        switch (this.kind) {
            default:
                KnowledgePointsActivity knowledgePointsActivity = (KnowledgePointsActivity) this.owner;
                KnowledgePointsActivity.Companion companion = KnowledgePointsActivity.companion;
                Intrinsics.checkNotNullParameter(knowledgePointsActivity, "this$0");
                String str = knowledgePointsActivity.lawId;
                // lawId must be set, or checkNotNull throws before the switch.
                Intrinsics.checkNotNull(str);
                // Eight known codes each map to a fixed label. Any other code gives an empty tab
                // title.
                switch (str) {
                    case "MF":
                        fa = "民法";
                        break;
                    case "MS":
                        fa = "民诉";
                        break;
                    case "XF":
                        fa = "刑法";
                        break;
                    case "XS":
                        fa = "刑诉";
                        break;
                    case "LLF":
                        fa = "理论法";
                        break;
                    case "SGF":
                        fa = "三国法";
                        break;
                    case "SJF":
                        fa = "商经法";
                        break;
                    case "XZF":
                        fa = "行政法";
                        break;
                    default:
                        fa = "";
                        break;
                }
                tab.setText(fa);
                return;
            case 0:
                ArrayList arrayList = (ArrayList) this.owner;
                Intrinsics.checkNotNullParameter(arrayList, "$tabNames");
                // position must be less than the list size, or get throws
                // IndexOutOfBoundsException. Each entry must be a CharSequence.
                tab.setText((CharSequence) arrayList.get(position));
                return;
        }
    }
}
