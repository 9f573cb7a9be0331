/*
 * Keeps one feedback row's views: a ConstraintLayout root, five text views and a RecyclerView for
 * a list inside the row. getRoot returns the root, and the constructor stores every view as
 * passed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.item_wtfk, one feedback row of WtfkActivity. content shows the
 * feedback text in iw_title.
 */
public final class ItemWtfkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView typeSource;

    /**
     * A nested list; this class only holds it and sets no adapter.
     */
    @NonNull
    public final RecyclerView userImgParent;

    /**
     * Five TextView parameters come in a row, date through typeSource, so order alone maps each to
     * its field.
     */
    public ItemWtfkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
            @NonNull TextView name, @NonNull TextView state, @NonNull TextView content,
            @NonNull TextView typeSource, @NonNull RecyclerView userImgParent) {
        this.rootView = rootView;
        this.date = date;
        this.name = name;
        this.state = state;
        this.content = content;
        this.typeSource = typeSource;
        this.userImgParent = userImgParent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
