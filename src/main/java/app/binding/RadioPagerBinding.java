/*
 * Holds a ConstraintLayout root, five RadioButtons and a ViewPager2, all passed in by the caller.
 * The binding only stores these references and does not link the buttons to the pager.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class RadioPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final RadioButton thirdRadio;

    @NonNull
    public final RadioButton fourthRadio;

    @NonNull
    public final RadioButton fifthRadio;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The five RadioButton parameters share one type, so their order is kept only by position.
     * firstRadio through fifthRadio take the second to sixth arguments, and the pager comes last.
     */
    public RadioPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
            @NonNull RadioButton thirdRadio, @NonNull RadioButton fourthRadio,
            @NonNull RadioButton fifthRadio, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
