/*
 * Inflates one list row and collects its five text views. inflate checks each id in turn and
 * throws with the name of the first absent one; otherwise it returns a binding whose fields are
 * all set. getRoot returns the row's LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.item_cjwt, one system message row.
 */
public final class ItemCjwtBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final TextView itemInfo;

    @NonNull
    public final TextView itemTime;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView tvDetail;

    public ItemCjwtBinding(@NonNull LinearLayout rootView, @NonNull TextView itemContent,
            @NonNull TextView itemInfo, @NonNull TextView itemTime, @NonNull TextView itemTitle,
            @NonNull TextView tvDetail) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.itemInfo = itemInfo;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
        this.tvDetail = tvDetail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCjwtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching and added by hand below; parent must be non-null
        // when attachToParent is true, since the true branch calls parent.addView.
        View rootView = inflater.inflate(R.layout.item_cjwt, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Because id is written before each lookup, a break leaves it holding the failed id: with
        // item_time absent, id equals R.id.item_time at the throw, and item_title is never
        // searched.
        missingId: {
            id = R.id.item_content;
            TextView itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.item_info;
            TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }

            id = R.id.item_time;
            TextView itemTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            // The cast needs the row's top element to be a LinearLayout; any other root type
            // throws ClassCastException here even when all five children were found.
            return new ItemCjwtBinding((LinearLayout) rootView, itemContent, itemInfo, itemTime,
                itemTitle, tvDetail);
        }
        // Turns the numeric id into a name such as package:id/tv_detail, so the
        // NullPointerException message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
