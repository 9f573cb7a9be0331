/*
 * Holds the phone-binding screen's views: the root ConstraintLayout, a bind Button, a TextView for
 * requesting the SMS code, and EditTexts for the phone number and the verification code. The
 * constructor only stores them, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.activity_bind_phone that BindPhoneActivity keeps.
 */
public final class BindPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button bindBt;

    @NonNull
    public final TextView bindGetSmsCode;

    @NonNull
    public final EditText bindTel;

    @NonNull
    public final EditText bindVerificationCode;

    /**
     * bindTel and bindVerificationCode are both EditTexts, so swapping those two arguments
     * compiles; callers must keep the parameter order.
     */
    public BindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBt,
            @NonNull TextView bindGetSmsCode, @NonNull EditText bindTel,
            @NonNull EditText bindVerificationCode) {
        this.rootView = rootView;
        this.bindBt = bindBt;
        this.bindGetSmsCode = bindGetSmsCode;
        this.bindTel = bindTel;
        this.bindVerificationCode = bindVerificationCode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
