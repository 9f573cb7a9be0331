/*
 * Holds typed references to the views of an account form on a ConstraintLayout: account and
 * password inputs with their labels, an eye icon, a submit button, a close image, a remember check
 * box and three more text views. Callers reach each view through a field instead of looking it up
 * by id. The class only stores what its constructor receives and has no inflate or bind method, so
 * whatever builds it must find every view first and pass them in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AccountFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView forgotLabel;

  @NonNull
  public final TextView registerLabel;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CheckBox rememberCheck;

  /**
   * Every argument is stored as given. Several neighbouring arguments share a type, such as the
   * TextView labels and the two EditText inputs, so a swapped pair still compiles but wires the
   * wrong view.
   */
  public AccountFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submit,
      @NonNull TextView accountLabel, @NonNull EditText accountInput,
      @NonNull TextView passwordLabel, @NonNull ImageView eyeIcon,
      @NonNull EditText passwordInput, @NonNull TextView forgotLabel,
      @NonNull TextView registerLabel, @NonNull TextView agreementText,
      @NonNull AppCompatImageView closeButton, @NonNull CheckBox rememberCheck) {
    this.rootView = rootView;
    this.submit = submit;
    this.accountLabel = accountLabel;
    this.accountInput = accountInput;
    this.passwordLabel = passwordLabel;
    this.eyeIcon = eyeIcon;
    this.passwordInput = passwordInput;
    this.forgotLabel = forgotLabel;
    this.registerLabel = registerLabel;
    this.agreementText = agreementText;
    this.closeButton = closeButton;
    this.rememberCheck = rememberCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
