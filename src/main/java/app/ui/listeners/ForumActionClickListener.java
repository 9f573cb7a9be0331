/*
 * Handles a click for one of two fragments, chosen by mode: mode 0 reloads the video list, and any
 * other mode starts the forum fragment's pending animations and then opens the article editor with
 * a pager type.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;
import com.example.pklibrary.fragment.VideoListFragment;

public final class ForumActionClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseFragment fragment;

    public ForumActionClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored fragment, so the constructor must get the fragment type
        // that matches its mode, or onClick throws ClassCastException.
        switch (mode) {
            case 0: {
                VideoListFragment videoFragment = (VideoListFragment) fragment;
                videoFragment.requestVideoList();
                break;
            }
            default: {
                ForumPagerFragment forumFragment = (ForumPagerFragment) fragment;
                forumFragment.startPendingAnimations();
                // Index 1 of PAGER_TYPES is sent under the "pagerType" key, so that array needs at
                // least two entries.
                String pagerType = AddArticleActivity.PAGER_TYPES[1];
                Bundle extras = new Bundle();
                extras.putString("pagerType", pagerType);
                ((BaseFragment)forumFragment).launchActivity(AddArticleActivity.class, extras, false, true);
                break;
            }
        }
    }

}
