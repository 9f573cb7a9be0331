/*
 * Holds one template list row's texts and its selection CheckBox, all passed in by the caller and
 * kept in final fields; getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_template_list, one row of TemplateListActivity.
 */
public final class TemplateListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomTv2;

    @NonNull
    public final TextView bottomTv3;

    @NonNull
    public final TextView createType;

    @NonNull
    public final TextView num;

    /**
     * The only CheckBox in the row; it keeps its checked state across rebinding unless that state
     * is set again.
     */
    @NonNull
    public final CheckBox select;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView title;

    /**
     * The six TextViews are passed by position: bottomTv2, bottomTv3, createType and num, then,
     * after select, state and title.
     */
    public TemplateListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTv2,
            @NonNull TextView bottomTv3, @NonNull TextView createType, @NonNull TextView num,
            @NonNull CheckBox select, @NonNull TextView state, @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomTv2 = bottomTv2;
        this.bottomTv3 = bottomTv3;
        this.createType = createType;
        this.num = num;
        this.select = select;
        this.state = state;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
