/*
 * Groups a ConstraintLayout root with one AppCompatImageView and two ShapeableImageViews, set once
 * in the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class IncludedBindingThree implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ShapeableImageView photo;
    @NonNull
    public final ShapeableImageView thumbnail;

    /**
     * photo and thumbnail share a type, so passing them in swapped order compiles and silently
     * exchanges the two fields; only badge is checked by its type.
     */
    public IncludedBindingThree(@NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatImageView badge,
                                @NonNull ShapeableImageView photo,
                                @NonNull ShapeableImageView thumbnail) {
        this.rootLayout = rootLayout;
        this.badge = badge;
        this.photo = photo;
        this.thumbnail = thumbnail;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
