/*
 * Inflates the knowledge point list layout and checks that its two required children exist before
 * returning a binding that holds them. inflate looks each child up by id in turn. At the first one
 * absent it throws with that view's resource name rather than returning a partial binding. getRoot
 * returns the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.fragment_knowledge_points, the knowledge point list of one law.
 */
public final class KnowledgePointsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout childLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public KnowledgePointsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout childLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.childLayout = childLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgePointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // while parent still supplies the layout params; attaching, when asked for, is done by
        // hand just below.
        View rootView = inflater.inflate(R.layout.fragment_knowledge_points, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.child_layout;
            RelativeLayout childLayout = ViewBindings.findChildViewById(rootView, id);
            if (childLayout == null) {
                break missingId;
            }

            id = R.id.fkp_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast holds only while the layout's root element is a RelativeLayout.
            return new KnowledgePointsBinding((RelativeLayout) rootView, childLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
