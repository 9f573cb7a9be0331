/*
 * Handles a click for one of two fragments chosen by mode: mode 0 shows the loading state and
 * reloads the home data, and any other mode opens the feedback screen from the mine fragment with
 * no extras.
 */
package app.ui.listeners;

import android.view.View;

import com.example.pklibrary.activity.FeedBackActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.fragment.MineFragment;

public final class HomeMineClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseFragment fragment;

    public HomeMineClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The casts require the fragment type to match the mode; otherwise onClick throws
        // ClassCastException.
        switch (mode) {
            case 0: {
                HomeFragment fragment = (HomeFragment) this.fragment;
                fragment.showLoading();
                fragment.loadHomeData();
                break;
            }
            default: {
                MineFragment fragment = (MineFragment) this.fragment;
                ((BaseFragment)fragment).launchActivity(FeedBackActivity.class, null, false, true);
                break;
            }
        }
    }

}
