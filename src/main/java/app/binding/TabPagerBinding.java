/*
 * Holds a LinearLayout root, a ConstraintLayout, a TabLayout and a ViewPager2, all fixed at
 * construction; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views only; nothing here connects tabLayout to viewPager, so linking them, for
     * example with TabLayoutMediator, is up to the caller.
     */
    public TabPagerBinding(@NonNull LinearLayout rootLayout,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull TabLayout tabLayout,
                           @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
