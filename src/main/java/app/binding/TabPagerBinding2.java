/*
 * Holds a LinearLayout root with an ImageView, a ViewPager2, a TabLayout and two TextViews, all
 * passed in by the caller. The binding only stores these references and does not connect the
 * TabLayout to the ViewPager2.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share a type and are the last two arguments, so swapping them
     * still compiles.
     */
    public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
