/*
 * Pairs a LinearLayout root with one RecyclerView, both supplied ready-made to the constructor and
 * exposed as public final fields; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * No lookup or null check happens here; the views are stored as passed.
     */
    public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
