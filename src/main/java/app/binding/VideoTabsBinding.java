/*
 * Holds nine views: a LinearLayout root, a CustomVideoView, a RelativeLayout, a TabLayout, a
 * ConstraintLayout, a ViewPager2, an AppCompatImageView, an ImageView and a TextView. All are set
 * once by the constructor, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pklibrary.weight.CustomVideoView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomVideoView videoView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter types are distinct except that an AppCompatImageView extends ImageView, so
     * backImage would also be accepted in the icon slot; keep those two in their order.
     */
    public VideoTabsBinding(@NonNull LinearLayout rootLayout,
                            @NonNull CustomVideoView videoView,
                            @NonNull RelativeLayout container,
                            @NonNull TabLayout tabLayout,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ViewPager2 viewPager,
                            @NonNull AppCompatImageView backImage,
                            @NonNull ImageView icon,
                            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.videoView = videoView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.backImage = backImage;
        this.icon = icon;
        this.titleText = titleText;
    }

    /**
     * Nothing here links tabLayout with viewPager or controls videoView; callers wire those up
     * after construction.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
