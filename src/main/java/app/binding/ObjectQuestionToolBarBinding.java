/*
 * Holds the views of the question toolbar for the constructor's caller; no lookup or inflation
 * happens here, and getRoot returns the ConstraintLayout passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.toolbar_question, included in activity_object_question as
 * aoq_tool_bar.
 */
public final class ObjectQuestionToolBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ivBack is an ImageButton while the other three icons are plain ImageViews, so code treating
     * all four alike must use the common ImageView type.
     */
    @NonNull
    public final ImageButton ivBack;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final TextView tvTimmer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Fields keep the argument order; swapping two arguments of the same type, such as ivCollect
     * and ivDelete, compiles but binds the wrong view.
     */
    public ObjectQuestionToolBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ivBack, @NonNull ImageView ivCollect, @NonNull ImageView ivDelete,
            @NonNull ImageView ivMenu, @NonNull TextView tvTimmer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCollect = ivCollect;
        this.ivDelete = ivDelete;
        this.ivMenu = ivMenu;
        this.tvTimmer = tvTimmer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
