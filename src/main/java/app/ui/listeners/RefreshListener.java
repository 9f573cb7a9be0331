/*
 * Pull-to-refresh listener: mode 0 reloads the media list of a class list fragment for that
 * fragment's index, and any other mode reloads the web view of a WebFragment.
 */
package app.ui.listeners;

import com.example.pklibrary.fragment.ClassListFragment;

import app.viewmodel.MediaObjectiveViewModel;

public final class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;

    public RefreshListener(com.example.pklibrary.base.BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout p0) {
        // The fragment is cast according to the mode, so a mode paired with the wrong fragment
        // type throws a ClassCastException.
        if (mode == 0) {
            ClassListFragment classListFragment = (ClassListFragment) fragment;
            ((MediaObjectiveViewModel) classListFragment.getViewModel()).loadMediaList(classListFragment.index);
        } else {
            ((WebFragment) fragment).getWebView().reload();
        }
    }
}
