/*
 * Holds a LinearLayout root with a title TextView and a RecyclerView, all three supplied by the
 * caller and kept in public final fields; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TextListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the arguments as passed, with no lookup or null check.
     */
    public TextListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
