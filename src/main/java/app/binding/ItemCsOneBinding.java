/*
 * Inflates one row holding an icon, a name, a count, an inner LinearLayout and a nested
 * RecyclerView, and binds them after checking each id. inflate reports the first missing id by
 * name through a NullPointerException; otherwise the binding's fields are all non-null. getRoot
 * returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.item_cs_one, one law row of CSFragment with its folding child list.
 */
public final class ItemCsOneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView lawName;

    @NonNull
    public final LinearLayout lawParent;

    @NonNull
    public final TextView qtNum;

    /**
     * A list nested inside each row; this class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView rv;

    public ItemCsOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView lawName, @NonNull LinearLayout lawParent, @NonNull TextView qtNum,
            @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.icon = icon;
        this.lawName = lawName;
        this.lawParent = lawParent;
        this.qtNum = qtNum;
        this.rv = rv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCsOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before any id is checked, so on a missing view the exception
        // leaves the row already attached.
        View rootView = inflater.inflate(R.layout.item_cs_one, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run icon, law_name, law_parent, qt_num, rv; the first null ends the block
            // with id set to that entry, so later ids are not searched.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.law_name;
            TextView lawName = ViewBindings.findChildViewById(rootView, id);
            if (lawName == null) {
                break missingId;
            }

            id = R.id.law_parent;
            LinearLayout lawParent = ViewBindings.findChildViewById(rootView, id);
            if (lawParent == null) {
                break missingId;
            }

            id = R.id.qt_num;
            TextView qtNum = ViewBindings.findChildViewById(rootView, id);
            if (qtNum == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast is the last point that
            // can fail.
            return new ItemCsOneBinding((LinearLayout) rootView, icon, lawName, lawParent, qtNum,
                rv);
        }
        // The message names the id through getResourceName, ending in id/qt_num if that view is
        // the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
