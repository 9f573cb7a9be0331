/*
 * Groups a ConstraintLayout root with an AppCompatImageView icon and a ShapeableImageView avatar,
 * all fixed in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class IncludedBindingTwo implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Stores the views without checks; getRoot returns rootLayout, the view a caller places in the
     * hierarchy.
     */
    public IncludedBindingTwo(@NonNull ConstraintLayout rootLayout,
                              @NonNull AppCompatImageView icon,
                              @NonNull ShapeableImageView avatar) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.avatar = avatar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
