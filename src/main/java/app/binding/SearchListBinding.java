/*
 * Holds five views: a LinearLayout root, a ConstraintLayout, a RecyclerView, a SmartRefreshLayout
 * and an EditText, each set once in the constructor; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout searchBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final EditText searchInput;

    /**
     * All five parameter types differ, so an argument in the wrong slot fails to compile rather
     * than landing in the wrong field; no null check is made at runtime.
     */
    public SearchListBinding(@NonNull LinearLayout rootLayout,
                             @NonNull ConstraintLayout searchBar,
                             @NonNull RecyclerView recyclerView,
                             @NonNull SmartRefreshLayout refreshLayout,
                             @NonNull EditText searchInput) {
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchInput = searchInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
