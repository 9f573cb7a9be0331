/*
 * Bundles a LinearLayout root with three text views and a ViewPager2; getRoot returns the root,
 * and the constructor stores each view as passed.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of R.layout.activity_information that InformationActivity keeps.
 */
public final class InformationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView master;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView unMaster;

    /**
     * The pager is held here only as a view; this class sets no adapter and no pages on it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public InformationBinding(@NonNull LinearLayout rootView, @NonNull TextView master,
            @NonNull TextView number, @NonNull TextView unMaster, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.master = master;
        this.number = number;
        this.unMaster = unMaster;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
