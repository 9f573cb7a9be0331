/*
 * Moves HomeActivity's ViewPager2 to page 0 when it is run, for example after being posted to a
 * handler or view.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.RadioPagerBinding;
import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.base.BaseActivity;

public final class PageSwitchRunnable implements Runnable {
    public final HomeActivity activity;
    public final int page;

    public PageSwitchRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
        this.page = 0;
    }

    @Override
    public final void run() {
        BaseActivity base = this.activity;
        RadioPagerBinding binding = (RadioPagerBinding) base.binding;
        if (binding != null) {
            ViewPager2 viewPager = binding.viewPager;
            if (viewPager != null) {
                // page is always 0, since the only constructor sets it, and false makes the jump
                // without smooth scrolling; a null binding or pager makes run do nothing.
                viewPager.setCurrentItem(this.page, false);
            }
        }
    }
}
