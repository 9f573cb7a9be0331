package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a title TextView and an EditText on a ConstraintLayout root. The constructor stores them
 * without checks.
 */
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
}
