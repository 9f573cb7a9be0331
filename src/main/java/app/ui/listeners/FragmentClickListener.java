/*
 * Click listener shared by three fragments, with the mode choosing the action: mode 0 shows the
 * loading view and asks the KnowledgeLawViewModel to reload, mode 1 logs a home analytics event
 * and opens a web page, and any other mode opens another web page with a title.
 */
package app.ui.listeners;

import android.view.View;

import app.analytics.EventTracker;
import app.viewmodel.KnowledgeLawViewModel;

import com.example.pklibrary.base.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;

    public FragmentClickListener(com.example.pklibrary.base.BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        // Mode 0 casts the view model, so use it only with a fragment whose view model is a
        // KnowledgeLawViewModel.
        if (mode == 0) {
            // KnowledgeLawFragment: show the loading view and load again
            fragment.showLoading();
            ((KnowledgeLawViewModel) fragment.getViewModel()).loadKnowledgeLaws();
        } else if (mode == 1) {
            // HomeFragment: the last two arguments of openWeb take their defaults (mask 6)
            EventTracker.INSTANCE.onEvent("home", "home_live_more");
            fragment.openWebPage("http://www.pklearn.example/site/hd/resources/app/pk/pk_newsList.html",
                    false, "");
        } else {
            // MineFragment
            fragment.openWeb("http://www.pklearn.example/site/hd/resources/app/pk/pk_questionList.html", true,
                    "\u5e38\u89c1\u95ee\u9898");
        }
    }
}
