/*
 * Holds a ConstraintLayout root and six of its views: a Button, a TextView, an ImageView and three
 * EditText fields. The caller locates each view and passes it to the constructor, which stores it
 * in a public final field fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final EditText thirdEdit;

    /**
     * The three EditText arguments share a type, so the compiler cannot catch them being passed in
     * the wrong order; firstEdit, secondEdit and thirdEdit take the fourth, sixth and seventh
     * arguments.
     */
    public ConstraintFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
            @NonNull TextView titleText, @NonNull EditText firstEdit, @NonNull ImageView iconView,
            @NonNull EditText secondEdit, @NonNull EditText thirdEdit) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.firstEdit = firstEdit;
        this.iconView = iconView;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
