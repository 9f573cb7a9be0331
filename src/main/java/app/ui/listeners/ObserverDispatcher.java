/*
 * LiveData observer: in mode 0 it ignores the value, hides the forum pager's loading view and
 * shows a fixed toast; in any other mode it passes the value to a Kotlin function held in data.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.example.pklibrary.fragment.ForumPagerFragment;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {
    public final int mode;
    public final Object data;

    public ObserverDispatcher(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onChanged(Object p0) {
        if (mode == 0) {
            ForumPagerFragment forumFragment = (ForumPagerFragment) data;
            forumFragment.dismissLoading();
            forumFragment.showToast("\u64cd\u4f5c\u6210\u529f");
        } else {
            // HomeFragment
            ((Function1) data).invoke(p0);
        }
    }
}
