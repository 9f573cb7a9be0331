/*
 * Pairs a LinearLayout root with a RecyclerView, both fixed by the constructor; getRoot returns
 * the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores both views as passed, with no check that recyclerView lies under rootLayout or that
     * either is non-null.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootLayout,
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
