/*
 * Holds one list item's views: a LinearLayout root, an inner LinearLayout btn with its icon and
 * label, and two more text views. getRoot returns the root, and the constructor stores the views
 * without checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_handout that HandoutListFragment keeps.
 */
public final class HandoutItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout btn;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView free;

    /**
     * btnText, name and free are all TextViews, so passing them in the wrong order compiles;
     * callers must keep this order.
     */
    public HandoutItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btn,
            @NonNull ImageView icon, @NonNull TextView btnText, @NonNull TextView name,
            @NonNull TextView free) {
        this.rootView = rootView;
        this.btn = btn;
        this.icon = icon;
        this.btnText = btnText;
        this.name = name;
        this.free = free;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
