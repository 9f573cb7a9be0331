/*
 * Pairs a LinearLayout root with a RecyclerView; the constructor stores both, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The fields mirror those of LinearListBinding, but the two are distinct types, so one cannot
     * be passed where the other is expected.
     */
    public RecyclerListBinding(@NonNull LinearLayout rootLayout,
                               @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
