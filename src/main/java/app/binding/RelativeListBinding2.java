/*
 * Pairs a RelativeLayout root with one RecyclerView, both located by the caller and passed to the
 * constructor, which stores them in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeListBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RelativeListBinding2(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Always the RelativeLayout given to the constructor, never the RecyclerView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
