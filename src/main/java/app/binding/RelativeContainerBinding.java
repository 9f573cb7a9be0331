/*
 * Pairs a RelativeLayout root with one LinearLayout container, both supplied to the constructor
 * and kept in public final fields; getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * Stores the two references as given, with no lookup or null check.
     */
    public RelativeContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
