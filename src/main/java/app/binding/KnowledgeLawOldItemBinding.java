/*
 * Keeps direct references to the views of one older law row, so the code that fills the row sets
 * its texts and progress bars without looking views up again. The constructor is the only way to
 * build it: the caller finds the root ConstraintLayout and each child itself and passes them in,
 * and they are stored in final fields. getRoot returns that same root as a View, as ViewBinding
 * requires.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_knowledge_law_old, the older law row of KnowledgeLawFragment.
 */
public final class KnowledgeLawOldItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView iklImg;

    @NonNull
    public final TextView iklLawName;

    @NonNull
    public final TextView iklLawRoom;

    @NonNull
    public final TextView iklLawState;

    @NonNull
    public final TextView iklLawTemporary;

    @NonNull
    public final ProgressBar iklLpLastProgress;

    @NonNull
    public final ProgressBar iklLpMustProgress;

    @NonNull
    public final ProgressBar iklLpNeedProgress;

    @NonNull
    public final LinearLayout iklLpNewParent;

    @NonNull
    public final ProgressBar iklLpNewProgress;

    public KnowledgeLawOldItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iklImg,
            @NonNull TextView iklLawName, @NonNull TextView iklLawRoom,
            @NonNull TextView iklLawState, @NonNull TextView iklLawTemporary,
            @NonNull ProgressBar iklLpLastProgress, @NonNull ProgressBar iklLpMustProgress,
            @NonNull ProgressBar iklLpNeedProgress, @NonNull LinearLayout iklLpNewParent,
            @NonNull ProgressBar iklLpNewProgress) {
        // Stores each argument as given; the @NonNull marks are lint hints only, so a null passed
        // here is kept and fails later, on first use.
        this.rootView = rootView;
        this.iklImg = iklImg;
        this.iklLawName = iklLawName;
        this.iklLawRoom = iklLawRoom;
        this.iklLawState = iklLawState;
        this.iklLawTemporary = iklLawTemporary;
        this.iklLpLastProgress = iklLpLastProgress;
        this.iklLpMustProgress = iklLpMustProgress;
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
