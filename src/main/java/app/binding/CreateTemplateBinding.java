/*
 * Gives typed access to the create-template screen. inflate finds the RecyclerView, then the
 * preview TextView, then the submit TextView, and wraps them with the root LinearLayout. If any of
 * them is not found, inflate throws with that view's resource name, so a binding is returned only
 * when all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/** Holds the views of R.layout.activity_create_template: the weight rows and the two buttons. */
public final class CreateTemplateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView previewButton;

    @NonNull
    public final TextView submitButton;

    public CreateTemplateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView previewButton, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.previewButton = previewButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_create_template, null, false);
        // id is set before each lookup. If act_rv exists but act_preview does not, id is
        // R.id.act_preview when the throw runs, and act_submit is never searched for.
        int id = R.id.act_rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.act_preview;
            TextView previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton != null) {
                id = R.id.act_submit;
                TextView submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                    // The root is cast to LinearLayout; a layout with another top element throws
                    // ClassCastException here, after all three lookups have succeeded.
                    return new CreateTemplateBinding((LinearLayout) rootView, recyclerView, previewButton, submitButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
