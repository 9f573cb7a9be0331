/*
 * Click listener that picks one of four actions by mode: 0 reloads the forum pager data, 1 shows
 * loading and reloads the knowledge laws, 2 opens a web page with a title, and any other value
 * opens the system message screen.
 */
package app.ui.listeners;

import android.view.View;

import app.viewmodel.KnowledgeLawViewModel;

import com.example.pklibrary.activity.SystemMessageActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;

    public MenuClickListener(com.example.pklibrary.base.BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        // Modes 0 and 1 cast the fragment or its view model, so the mode must match the fragment
        // the listener was built for.
        if (mode == 0) {
            ((ForumPagerFragment) fragment).loadData();
        } else if (mode == 1) {
            // KnowledgeLawFragment: show the loading view and load again
            fragment.showLoading();
            ((KnowledgeLawViewModel) fragment.getViewModel()).loadKnowledgeLaws();
        } else if (mode == 2) {
            // HomeFragment
            fragment.openWeb("http://live.pklearn.example:8088/site/hd/resources/app/pk/pk_xuzhi.html", true,
                    "\u5b66\u4e60\u987b\u77e5");
        } else {
            fragment.launchActivity(SystemMessageActivity.class, null, false, true);
        }
    }
}
