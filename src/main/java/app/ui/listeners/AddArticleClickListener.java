/*
 * Handles a tap in the forum pager by first starting the fragment's pending animations, then
 * opening the add-article screen with the first pager type stored under the "pagerType" key.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.fragment.ForumPagerFragment;

public final class AddArticleClickListener implements View.OnClickListener {
    public final ForumPagerFragment fragment;

    public AddArticleClickListener(ForumPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        fragment.startPendingAnimations();
        // Index 0 fixes the pager type, so AddArticleActivity.PAGER_TYPES must hold at least one
        // entry.
        String type = AddArticleActivity.PAGER_TYPES[0];
        Bundle bundle = new Bundle();
        bundle.putString("pagerType", type);
        fragment.launchActivity(AddArticleActivity.class, bundle, false, true);
    }
}
