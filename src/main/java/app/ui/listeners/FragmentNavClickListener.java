/*
 * Handles clicks for several fragments with one listener class, choosing behavior by the action
 * number given with the fragment. Actions 0 and 1 reload a forum pager or CS fragment. Action 2
 * reads the current lesson's law id from the home view model, logs it, then opens the class list
 * or shows a toast. Action 3 collapses the expanded knowledge point row, action 4 logs and opens
 * the template list, and any other action shows loading and reloads the shop. The fragment passed
 * in must be the subclass its action casts to.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.EventTracker;
import app.binding.KnowledgePointsBinding;
import app.viewmodel.HomeViewModel;

import com.example.pklibrary.activity.ClassListActivity;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.fragment.CSFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.fragment.KnowledgePointsFragment;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.fragment.ShopFragment;

/**
 * FragmentNavClickListener — 各 Fragment 中的按钮点击处理，按 action 分派。
 */
public final class FragmentNavClickListener implements View.OnClickListener {

    public final int action;
    public final BaseFragment fragment;

    public FragmentNavClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each case casts the shared fragment field, so a mismatched action and fragment pair
        // throws ClassCastException on click.
        switch (action) {
            case 0:
                ForumPagerFragment forumPagerFragment = (ForumPagerFragment) fragment;
                forumPagerFragment.loadData();
                break;
            case 1: {
                CSFragment csFragment = (CSFragment) fragment;
                csFragment.loadData();
                break;
            }
            case 2: {
                // Each link of the home value, current lesson and law id chain may be null; any
                // null leaves lawId null.
                HomeBean homeBean = ((HomeViewModel) ((HomeFragment) fragment).getModel()).home.getValue();
                String lawId = null;
                if (homeBean != null) {
                    HomeBean.CurrentLearn currentLearn = homeBean.getCurrentLearn();
                    if (currentLearn != null) {
                        lawId = currentLearn.getLawId();
                    }
                }
                // The event is logged before the check, so a null or empty law id is still
                // recorded.
                EventTracker.INSTANCE.logEventWithValue("home", "home_learning_class", lawId);
                // Null and empty are treated alike: an id of "" shows the toast, while a non-empty
                // id is passed under the "lawId" key to ClassListActivity.
                if (lawId == null ? true : lawId.length() == 0) {
                    ((HomeFragment) fragment).showToast("暂时无法使用课堂");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("lawId", lawId);
                    fragment.launchActivity(ClassListActivity.class, bundle, false, true);
                }
                break;
            }
            case 3: {
                KnowledgePointsFragment knowledgePointsFragment = (KnowledgePointsFragment) fragment;
                // A currentPosition of -1 means no row is expanded, and then the click changes
                // nothing.
                int position = knowledgePointsFragment.currentPosition;
                if (position >= 0) {
                    KnowledgePointsFragment.PointsAdapter pointsAdapter = knowledgePointsFragment.pointsAdapter;
                    if (pointsAdapter != null) {
                        pointsAdapter.adapterData.get(position).setShowChild(false);
                        // The adapter position is offset by the header count, so with 1 header a
                        // data position of 2 refreshes adapter item 3; the FALSE payload asks for
                        // a partial update of that row.
                        pointsAdapter.notifyItemChanged(pointsAdapter.getHeaderCount() + position, Boolean.FALSE);
                    }
                    KnowledgePointsBinding switchPointsTab = knowledgePointsFragment.binding;
                    RelativeLayout relativeLayout = switchPointsTab != null ? switchPointsTab.childLayout : null;
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                    // Resetting to -1 records that nothing is open, so a repeated click falls into
                    // the no-op path.
                    knowledgePointsFragment.currentPosition = -1;
                    break;
                }
                break;
            }
            case 4:
                MineFragment mineFragment = (MineFragment) fragment;
                EventTracker.INSTANCE.logEvent("my", "my_template");
                mineFragment.launchActivity(TemplateListActivity.class, null, false, true);
                break;
            default:
                // Every action above 4 lands here, so any unlisted action is treated as a shop
                // reload.
                ShopFragment shopFragment = (ShopFragment) fragment;
                shopFragment.showLoading();
                shopFragment.loadData(true);
                break;
        }
    }
}
