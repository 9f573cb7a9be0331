package app.ui.listeners;

import com.example.pklibrary.fragment.ClassListFragment;

import app.viewmodel.MediaObjectiveViewModel;

/**
 * mode 0 expects a ClassListFragment and reloads its data for classId; any other mode reloads the
 * web view.
 */
public final class RefreshListener implements x6.e_2 {
    public final int mode;
    public final com.example.pklibrary.base.BaseFragment fragment;

    public RefreshListener(com.example.pklibrary.base.BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void a(v6.e_2 p0) {
        if (mode == 0) {
            ClassListFragment classListFragment = (ClassListFragment) fragment;
            ((MediaObjectiveViewModel) classListFragment.getViewModel()).loadData(classListFragment.classId);
        } else {
            ((HomeViewModel) fragment).getWebView().reload();
        }
    }
}
