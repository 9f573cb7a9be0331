/*
 * Inflates the activity_cjwt layout and holds its LinearLayout root, RecyclerView and
 * SmartRefreshLayout in final fields. The static inflate method looks up each required child by id
 * in a fixed order. It either builds the binding or throws, naming the first id it could not find.
 * The constructor only stores views already found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCjwtBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ActivityCjwtBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView acRv,
            @NonNull SmartRefreshLayout acSrl) {
        this.rootView = rootView;
        this.recyclerView = acRv;
        this.refreshLayout = acSrl;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCjwtBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_cjwt, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ac_rv;
            RecyclerView acRv = ViewBindings.findChildViewById(rootView, id);
            if (acRv == null) {
                break missingId;
            }

            id = R.id.ac_srl;
            SmartRefreshLayout acSrl = ViewBindings.findChildViewById(rootView, id);
            if (acSrl == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with ClassCastException instead of the missing-view error.
            return new ActivityCjwtBinding((LinearLayout) rootView, acRv, acSrl);
        }
        // Reached only by a break, so id holds the lookup that failed: if ac_rv is found but
        // ac_srl is not, id is R.id.ac_srl and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
