/*
 * Holds the root ConstraintLayout of an icon-and-label view with its ImageView and TextView, all
 * set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    /**
     * Stores the three views as given; no lookup or null check is done, so callers must pass views
     * they have already found.
     */
    public IconTextBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ImageView iconImage,
                           @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
