/*
 * Holds one PK result row's three text views and its ConstraintLayout root, all given by the
 * constructor's caller; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_result_pk, one row of the PK result list.
 */
public final class ResultItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView createStrText;

    @NonNull
    public final TextView pkNameText;

    @NonNull
    public final TextView winText;

    /**
     * The three TextViews share a type, so createStrText, pkNameText and winText must be passed in
     * that order, or the texts land in the wrong views.
     */
    public ResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createStrText,
            @NonNull TextView pkNameText, @NonNull TextView winText) {
        this.rootView = rootView;
        this.createStrText = createStrText;
        this.pkNameText = pkNameText;
        this.winText = winText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
