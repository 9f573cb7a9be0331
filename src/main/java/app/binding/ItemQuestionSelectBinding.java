/*
 * Inflates the item_question_select layout, whose root must be a FrameLayout, and binds the
 * TextView with id option. inflate is the only path that checks the layout; the constructor simply
 * stores the two views it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

public final class ItemQuestionSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView optionText;

    public ItemQuestionSelectBinding(@NonNull FrameLayout rootView, @NonNull TextView option) {
        this.rootView = rootView;
        this.optionText = option;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent, when not null, supplies layout parameters for the root, but attachToRoot false
        // keeps the view detached so the caller adds it.
        View rootView = inflater.inflate(R.layout.item_question_select, parent, false);
        // Leaves the block with the id of the required view if it is missing.
        int id;
        missingId: {
            id = R.id.option;
            TextView option = ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            return new ItemQuestionSelectBinding((FrameLayout) rootView, option);
        }
        // Reached only when the option lookup returned null, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
