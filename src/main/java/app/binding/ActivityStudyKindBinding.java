/*
 * Gives typed access to the study-kind screen: a root LinearLayout and seven menu TextViews.
 * inflate parses the layout with no parent, looks the menus up in order from one to seven, and
 * builds the binding only when all seven exist. If a menu is absent, inflate throws an exception
 * that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.pklibrary.R;

/**
 * Binds R.layout.activity_study_kind, the seven study menus.
 */
public final class ActivityStudyKindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView askMenu1;

    @NonNull
    public final TextView askMenu2;

    @NonNull
    public final TextView askMenu3;

    @NonNull
    public final TextView askMenu4;

    @NonNull
    public final TextView askMenu5;

    @NonNull
    public final TextView askMenu6;

    @NonNull
    public final TextView askMenu7;

    public ActivityStudyKindBinding(@NonNull LinearLayout rootView, @NonNull TextView askMenu1,
            @NonNull TextView askMenu2, @NonNull TextView askMenu3, @NonNull TextView askMenu4,
            @NonNull TextView askMenu5, @NonNull TextView askMenu6, @NonNull TextView askMenu7) {
        this.rootView = rootView;
        this.askMenu1 = askMenu1;
        this.askMenu2 = askMenu2;
        this.askMenu3 = askMenu3;
        this.askMenu4 = askMenu4;
        this.askMenu5 = askMenu5;
        this.askMenu6 = askMenu6;
        this.askMenu7 = askMenu7;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudyKindBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_study_kind, null, false);
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The lookups run from ask_menu_1 to ask_menu_7 and stop at the first failure. If menus 3
        // and 5 are both absent, the block is left after the third lookup and the message names
        // ask_menu_3.
        missingId: {
            id = R.id.ask_menu_1;
            TextView askMenu1 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu1 == null) {
                break missingId;
            }

            id = R.id.ask_menu_2;
            TextView askMenu2 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu2 == null) {
                break missingId;
            }

            id = R.id.ask_menu_3;
            TextView askMenu3 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu3 == null) {
                break missingId;
            }

            id = R.id.ask_menu_4;
            TextView askMenu4 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu4 == null) {
                break missingId;
            }

            id = R.id.ask_menu_5;
            TextView askMenu5 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu5 == null) {
                break missingId;
            }

            id = R.id.ask_menu_6;
            TextView askMenu6 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu6 == null) {
                break missingId;
            }

            id = R.id.ask_menu_7;
            TextView askMenu7 = ViewBindings.findChildViewById(rootView, id);
            if (askMenu7 == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout and throws
            // ClassCastException otherwise.
            return new ActivityStudyKindBinding((LinearLayout) rootView, askMenu1, askMenu2,
                askMenu3, askMenu4, askMenu5, askMenu6, askMenu7);
        }
        // getResourceName gives the readable package:type/entry name of the failed id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
