/*
 * Holds the cancel-account screen's root LinearLayout, its cancel Button and a CheckBox as final
 * fields set once by the constructor, and getRoot returns the root, so the holder can be passed
 * anywhere a ViewBinding is expected.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_cancel_account that CancelAccountActivity keeps.
 */
public final class CancelAccountBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button mineBtnCancel;

    @NonNull
    public final CheckBox mineCbCheckBox;

    public CancelAccountBinding(@NonNull LinearLayout rootView, @NonNull Button mineBtnCancel,
            @NonNull CheckBox mineCbCheckBox) {
        this.rootView = rootView;
        this.mineBtnCancel = mineBtnCancel;
        this.mineCbCheckBox = mineCbCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
