/*
 * Inflates the activity_recycler_view layout and binds its LinearLayout root, the RecyclerView
 * with id recycler and the SmartRefreshLayout with id srl. inflate checks recycler first and srl
 * second. It returns a binding only when both exist and otherwise throws with the name of the
 * first id not found.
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

public final class ActivityRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ActivityRecyclerViewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached, so attaching getRoot() is left to
        // the caller.
        View rootView = inflater.inflate(R.layout.activity_recycler_view, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This lookup runs only after recycler was found, so a layout missing both views
            // reports recycler, never srl.
            id = R.id.srl;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ActivityRecyclerViewBinding((LinearLayout) rootView, recyclerView,
                    refreshLayout);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
