/*
 * Holds a ConstraintLayout root, three ShapeableImageViews, a RecyclerView and a
 * SmartRefreshLayout, all fixed by the constructor; getRoot returns the ConstraintLayout rather
 * than the refresh layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView avatarOne;
    @NonNull
    public final ShapeableImageView avatarTwo;
    @NonNull
    public final ShapeableImageView avatarThree;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * avatarOne, avatarTwo and avatarThree share one type, so their order in the call alone
     * decides which view lands in which field; passing them out of order compiles without warning.
     * The other three types are distinct.
     */
    public RefreshGridBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ShapeableImageView avatarOne,
                              @NonNull ShapeableImageView avatarTwo,
                              @NonNull ShapeableImageView avatarThree,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
