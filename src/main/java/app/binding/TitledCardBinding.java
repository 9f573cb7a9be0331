/*
 * Holds a ConstraintLayout root with two TextViews and an ImageView, all fixed in the constructor;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitledCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so swapping those two arguments compiles and
     * exchanges the fields; iconImage sits between them in the parameter list.
     */
    public TitledCardBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull TextView titleText,
                             @NonNull ImageView iconImage,
                             @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
