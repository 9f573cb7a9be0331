/*
 * Holds one row's views: an image, three text views, and four pairs of a LinearLayout with a
 * ProgressBar, named Last, Must, Need and New. getRoot returns the LinearLayout root, and the
 * constructor stores the views without any checks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_knowledge_law, one law row of KnowledgeLawFragment.
 */
public final class KnowledgeLawItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * An ImageView, so it takes an image rather than text.
     */
    @NonNull
    public final ImageView iklLawName;

    @NonNull
    public final TextView iklLawRoom;

    @NonNull
    public final TextView iklLawState;

    @NonNull
    public final TextView iklLawTemporary;

    /**
     * Each parent LinearLayout and its ProgressBar are separate fields, so hiding a parent leaves
     * its bar's progress value as it was.
     */
    @NonNull
    public final LinearLayout iklLpLastParent;

    @NonNull
    public final ProgressBar iklLpLastProgress;

    @NonNull
    public final LinearLayout iklLpMustParent;

    @NonNull
    public final ProgressBar iklLpMustProgress;

    @NonNull
    public final LinearLayout iklLpNeedParent;

    @NonNull
    public final ProgressBar iklLpNeedProgress;

    @NonNull
    public final LinearLayout iklLpNewParent;

    @NonNull
    public final ProgressBar iklLpNewProgress;

    /**
     * Parameters alternate parent then progress for Last, Must, Need and New; a mix-up between two
     * LinearLayouts or two ProgressBars compiles silently.
     */
    public KnowledgeLawItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iklLawName,
            @NonNull TextView iklLawRoom, @NonNull TextView iklLawState,
            @NonNull TextView iklLawTemporary, @NonNull LinearLayout iklLpLastParent,
            @NonNull ProgressBar iklLpLastProgress, @NonNull LinearLayout iklLpMustParent,
            @NonNull ProgressBar iklLpMustProgress, @NonNull LinearLayout iklLpNeedParent,
            @NonNull ProgressBar iklLpNeedProgress, @NonNull LinearLayout iklLpNewParent,
            @NonNull ProgressBar iklLpNewProgress) {
        this.rootView = rootView;
        this.iklLawName = iklLawName;
        this.iklLawRoom = iklLawRoom;
        this.iklLawState = iklLawState;
        this.iklLawTemporary = iklLawTemporary;
        this.iklLpLastParent = iklLpLastParent;
        this.iklLpLastProgress = iklLpLastProgress;
        this.iklLpMustParent = iklLpMustParent;
        this.iklLpMustProgress = iklLpMustProgress;
        this.iklLpNeedParent = iklLpNeedParent;
        this.iklLpNeedProgress = iklLpNeedProgress;
        this.iklLpNewParent = iklLpNewParent;
        this.iklLpNewProgress = iklLpNewProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
