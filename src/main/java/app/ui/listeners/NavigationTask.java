/*
 * Runnable that hides the loading view for mode 0 and opens the user screen with no extras for any
 * other mode; as a Runnable it can be posted to a handler or view to run later.
 */
package app.ui.listeners;

import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseFragment;

public final class NavigationTask implements Runnable {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;

    public NavigationTask(com.example.pklibrary.base.BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // KnowledgePointsFragment
            fragment.dismissLoading();
        } else {
            fragment.launchActivity(UserActivity.class, null, false, true);
        }
    }
}
