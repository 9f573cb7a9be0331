/*
 * Gives typed access to the guide dialog's close TextView and picture ImageView. Unlike the
 * one-argument inflate methods of the other bindings, this one takes a parent: it inflates against
 * the parent to get layout params and attaches only on request. It then finds the close view and
 * the image and throws with the name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.dialog_guide, the guide picture dialog with its close button.
 */
public final class DialogGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dgClose;

    @NonNull
    public final ImageView dgIv;

    public DialogGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView dgClose,
            @NonNull ImageView dgIv) {
        this.rootView = rootView;
        this.dgClose = dgClose;
        this.dgIv = dgIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take its layout params from parent
        // without being added to it yet.
        View rootView = inflater.inflate(R.layout.dialog_guide, parent, false);
        if (attachToParent) {
            // parent is used here without a null check, so attachToParent true requires a non-null
            // parent or the call throws NullPointerException.
            parent.addView(rootView);
        }
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run close view first, then image. If both are absent, the message names
        // dg_close.
        missingId: {
            id = R.id.dg_close;
            TextView dgClose = ViewBindings.findChildViewById(rootView, id);
            if (dgClose == null) {
                break missingId;
            }

            id = R.id.dg_iv;
            ImageView dgIv = ViewBindings.findChildViewById(rootView, id);
            if (dgIv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed. When attachToParent is
            // true, the view is already in parent before the lookups, so it stays attached even if
            // a lookup or this cast fails.
            return new DialogGuideBinding((LinearLayout) rootView, dgClose, dgIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
