/*
 * Pairs a text label with an editable input inside a LinearLayout and exposes both as final
 * fields. getRoot hands back the layout so callers can place the whole form through the
 * ViewBinding interface.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  public EditTextFormBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.label = label;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
