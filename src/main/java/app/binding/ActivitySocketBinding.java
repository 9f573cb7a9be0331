/*
 * Holds the socket screen's views as final fields that the constructor sets once: the root
 * LinearLayout, two Buttons, a TextView for the log and three EditTexts for the address and ports.
 * The class has no lookup of its own, so whoever constructs it supplies each view, and getRoot
 * returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_socket, whose ids SocketActivity uses by number.
 */
public final class ActivitySocketBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button operationButton;

    @NonNull
    public final TextView logText;

    @NonNull
    public final EditText portEdit;

    @NonNull
    public final EditText ipEditText;

    @NonNull
    public final EditText portInput;

    @NonNull
    public final Button navButton;

    public ActivitySocketBinding(@NonNull LinearLayout rootView, @NonNull Button operationButton,
            @NonNull TextView logText, @NonNull EditText portEdit, @NonNull EditText ipEditText,
            @NonNull EditText portInput, @NonNull Button navButton) {
        this.rootView = rootView;
        this.operationButton = operationButton;
        this.logText = logText;
        this.portEdit = portEdit;
        this.ipEditText = ipEditText;
        this.portInput = portInput;
        this.navButton = navButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
