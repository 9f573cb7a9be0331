/*
 * Holds a LinearLayout root with an EditText, two RecyclerViews and four TextViews. The caller
 * finds all of them and hands them to the constructor, which keeps them in public final fields
 * fixed for the binding's lifetime.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    /**
     * Four TextView and two RecyclerView parameters share types, so only position keeps them
     * apart. titleText is third, the lists are fourth and fifth, and labelText, valueText and
     * footerText are sixth to eighth.
     */
    public SearchListBinding2(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
            @NonNull TextView titleText, @NonNull RecyclerView primaryList,
            @NonNull RecyclerView secondaryList, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
