/*
 * Inflates the activity_search layout into a ConstraintLayout root. It binds the TextView with id
 * as_cancel as titleText and the EditText with id as_edit as editText. inflate looks up as_cancel,
 * then as_edit, and returns a binding only when both are present; otherwise it throws with the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ConstraintInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText editText;

    public ConstraintInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull EditText editText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintInputBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_search, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.as_cancel;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.as_edit;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root fails
            // with ClassCastException.
            return new ConstraintInputBinding((ConstraintLayout) rootView, titleText, editText);
        }
        // id still holds the failing lookup: with as_cancel present and as_edit absent it is
        // R.id.as_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
