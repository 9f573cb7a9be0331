/*
 * Pairs a RelativeLayout root with one ImageView, both given to the constructor and exposed as
 * public final fields, with getRoot returning the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    /**
     * Returns the root field, the view to add to a window or parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
