/*
 * Inflates the activity_ctb layout, checks that it contains a FrameLayout with id ac_fl, and wraps
 * its LinearLayout root. The FrameLayout is only checked for presence and is not kept, so the
 * binding exposes just the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ActivityCtbBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ActivityCtbBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCtbBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the returned tree is detached and the
        // caller attaches getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_ctb, null, false);
        // Leaves the block with the id of the required view if it is missing.
        int id;
        missingId: {
            id = R.id.ac_fl;
            FrameLayout acFl = ViewBindings.findChildViewById(rootView, id);
            if (acFl == null) {
                break missingId;
            }

            return new ActivityCtbBinding((LinearLayout) rootView);
        }
        // Only reached when the ac_fl lookup returns null, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
