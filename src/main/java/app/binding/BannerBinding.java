/*
 * Holds direct references to seventeen views, the root included, so callers reach each one as a
 * field instead of searching the view tree again. Every reference is fixed once in the constructor
 * and never reassigned, and getRoot hands back the outer LinearLayout. The class performs no
 * lookup itself, so whoever builds it must already have found each view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.weight.CountDownView2;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final FrameLayout countDownContainer;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final CountDownView2 countDownView;

    public BannerBinding(@NonNull LinearLayout rootLayout,
                         @NonNull Banner banner,
                         @NonNull TextView titleText,
                         @NonNull TextView subtitleText,
                         @NonNull TextView priceText,
                         @NonNull FrameLayout countDownContainer,
                         @NonNull TextView tagText,
                         @NonNull TextView dateText,
                         @NonNull RecyclerView recyclerView,
                         @NonNull TextView categoryText,
                         @NonNull ImageView coverImage,
                         @NonNull TextView timeText,
                         @NonNull TextView statusText,
                         @NonNull LinearLayout leftLayout,
                         @NonNull LinearLayout rightLayout,
                         @NonNull TextView actionText,
                         @NonNull CountDownView2 countDownView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countDownContainer = countDownContainer;
        this.tagText = tagText;
        this.dateText = dateText;
        this.recyclerView = recyclerView;
        this.categoryText = categoryText;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.statusText = statusText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.actionText = actionText;
        this.countDownView = countDownView;
    }

    /**
     * Returns the LinearLayout passed as rootLayout, which is the view a caller adds to a window
     * or parent container.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
